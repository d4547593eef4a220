/*
 * Plays the layout's touch animation for each touch event it receives, as a two-argument Kotlin
 * function over a view and a MotionEvent.
 */
package ads;

import android.view.MotionEvent;
import android.view.View;

import com.allevan.lorroren.widgets.ui.cardadwidget.CardAdWidgetLayout;

import kotlin.jvm.functions.Function2;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.UiUtils;

public final class CardAdTouchHandler extends Lambda implements Function2 {

    public final CardAdWidgetLayout layout;
    public CardAdTouchHandler(CardAdWidgetLayout layout) {
        super(2);
        this.layout=layout;
    }

    @Override
    public final Object invoke(Object view, Object event) {
        Intrinsics.checkNotNullParameter((View)view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter((MotionEvent)event, "event");
        UiUtils.animateOnTouch(this.layout, (MotionEvent)event);
        // Answers false after starting the animation. The view argument is only null-checked.
        return Boolean.FALSE;
    }
}
