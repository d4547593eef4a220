/*
 * Handles a click on a link's button: it calls the holder's onItemSelected with the bound item,
 * then, if the item carries tap analytics, passes a copy of that event to the analytics service
 * through the injector.
 */
package jaltavia;

import android.view.View;

import app.utils.CoreUtils;
import app.widget2.WidgetEventAnalytics;

import kotlin.jvm.functions.Function1;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

import geomap.CoroutineUtils;

import kotlin.Unit;

public final class LinkItemClickHandler extends Lambda implements Function1 {
    public final JaltaViaAdapter.LinkItemViewHolder holder;
    public final JaltaViaAdapter.LinkItem item;

    public LinkItemClickHandler(JaltaViaAdapter.LinkItemViewHolder holder, JaltaViaAdapter.LinkItem item) {
        super(1);
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.e((View) obj, "it");
        Function1<JaltaViaAdapter.LinkItem, Unit> onItemSelected = this.holder.onItemSelected;
        JaltaViaAdapter.LinkItem item = this.item;
        // The selection callback runs before any logging, and items without analytics still reach
        // it.
        onItemSelected.invoke(item);
        WidgetEventAnalytics onTapAnalytics = item.onTapAnalytics;
        if (onTapAnalytics != null) {
            // What is sent is the value returned by WidgetEventAnalytics.copy, not the event
            // stored on the item.
            CoreUtils.applyToService(CoroutineUtils.getInjector(), WidgetEventAnalytics.copy(onTapAnalytics, null, 3));
        }
        return Unit.INSTANCE;
    }
}
