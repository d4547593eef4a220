/*
 * Records an "ad_tap" analytics event and then opens the ad each time it is called with a touch
 * event, acting as a one-argument Kotlin function. The layout, tracking parameters, placement,
 * screen name and fragment are fixed at construction and reused on every call.
 */
package ads;

import analytics.event.EventName;

import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import app.utils.CoreUtils;

import app.widget2.WidgetEventAnalytics;

import com.allevan.lorroren.widgets.initializer.CardAdWidgetLayoutParameters;
import com.allevan.lorroren.widgets.ui.cardadwidget.CardAdWidgetLayout;

import kotlin.jvm.functions.Function1;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

import geomap.CoroutineUtils;

import java.util.LinkedHashMap;

import kotlin.Unit;

import services.ServiceScope;

/**
 * Handler for ad tap events.
 */
public final class CardAdClickHandler extends Lambda implements Function1 {
    public final CardAdWidgetLayout layout;

    public final CardAdWidgetLayoutParameters parameters;
    public final String placement;
    public final String screenName;
    public final Fragment fragment;

    public CardAdClickHandler(CardAdWidgetLayout loftLayout, CardAdWidgetLayoutParameters parameters, String placement, String screenName,Fragment fragment) {
        super(1);
        this.layout = loftLayout;
        this.parameters = parameters;
        this.placement = placement;
        this.screenName = screenName;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object event) {
        // The event is only cast and checked. Its coordinates and action play no part in the
        // result.
        Intrinsics.checkNotNullParameter((MotionEvent)event, "it");

        // The analytics event is handed to the service before openAd runs, so reordering these
        // steps changes whether a tap is recorded when opening the ad throws.
        ServiceScope scope = CoroutineUtils.getResolver();
        Intrinsics.checkNotNullParameter(EventName.Companion, "<this>");
        EventName eventName = new EventName("ad_tap");
        LinkedHashMap sctrs = layout.buildTrackingParams(parameters, placement);
        WidgetEventAnalytics analytic = new WidgetEventAnalytics(eventName, sctrs);
        CoreUtils.applyToService(scope, analytic);

        layout.openAd(this.fragment, screenName);


        return Unit.INSTANCE;
    }

}
