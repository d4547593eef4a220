/*
 * Handles a tap on a full-width image widget. It first sends a tap analytics event built from the
 * layout's tracking attributes for these parameters and tag, then navigates to the onTap route
 * through the stored fragment if one is set.
 */
package app.widget3;

import androidx.fragment.app.Fragment;

import app.utils.CoreUtils;
import app.widget2.WidgetEventAnalytics;

import analytics.event.EventName;

import config.ConfigStore;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import geomap.CoroutineUtils;

import com.allevan.lorroren.navigation.route.Route;
import com.allevan.lorroren.widgets.initializer.FullWidthImageWidgetParameters;
import com.allevan.lorroren.widgets.ui.fullwidthwidget.FullWidthImageWidgetLayout;

import kotlin.Unit;

public final class FullWidthImageClickListener extends Lambda implements Function1 {
    public final FullWidthImageWidgetLayout layout;
    public final FullWidthImageWidgetParameters parameters;
    public final String tag;
    public final Fragment fragmentManager;
    public FullWidthImageClickListener(FullWidthImageWidgetLayout fullWidthImageWidgetLayout, FullWidthImageWidgetParameters fullWidthImageWidgetParameters, String str, Fragment nVar) {
        super(1);
        this.layout = fullWidthImageWidgetLayout;
        this.parameters = fullWidthImageWidgetParameters;
        this.tag = str;
        this.fragmentManager = nVar;
    }

    /**
     * The argument is not used; everything comes from the fields set in the constructor.
     */
    @Override // ej.Function1
    public final Object invoke(Object obj) {
        final int defaultFlags = FullWidthImageWidgetLayout.DEFAULT_FLAGS;
        // Runs before the route check, so the tap is recorded on every call even when onTap is
        // null and no navigation happens.
        CoreUtils.applyToService(CoroutineUtils.scope(), new WidgetEventAnalytics(ConfigStore.tapEvent(EventName.Companion), this.layout.trackingAttributes(this.parameters, this.tag)));
        final Route route = this.parameters.onTap;
        if (route != null) {
            this.layout.navigate(route, this.fragmentManager);
        }
        return Unit.INSTANCE;
    }
}
