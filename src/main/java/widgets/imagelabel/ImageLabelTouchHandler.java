/*
 * Touch handler for the image-with-label widget that passes every MotionEvent to
 * UiUtils.animateOnTouch together with the stored layout.
 */
package widgets.imagelabel;

import android.view.MotionEvent;
import android.view.View;

import com.allevan.lorroren.widgets.ui.imagewithlabelwidget.ImageWithLabelWidgetLayout;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.UiUtils;

// Passes touch events on to the widget layout without consuming them.
public final class ImageLabelTouchHandler extends Lambda implements Function2 {
    public final ImageWithLabelWidgetLayout layout;

    public ImageLabelTouchHandler(ImageWithLabelWidgetLayout layout) {
        super(2);
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object viewArg, Object eventArg) {
        View view = (View)viewArg;
        MotionEvent event = (MotionEvent)eventArg;
        // The view argument is only null-checked; the layout given at construction is used
        // instead.
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(event, "event");
        UiUtils.animateOnTouch(this.layout, event);
        // Boolean.FALSE is returned boxed because the Function2 interface returns Object.
        return Boolean.FALSE;
    }
}
