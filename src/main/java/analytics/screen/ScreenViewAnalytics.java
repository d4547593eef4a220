/*
 * Logs a screen_view event for a Screen. The constructor stores the screen and keeps the caller's
 * extra parameters in a LinkedHashMap field, and send adds the screen's name and class under the
 * shared keys before logging the map with the event name from ScreenParamKeys.
 */
package analytics.screen;

import analytics.event.EventName;
import analytics.event.EventParameter;
import analytics.event.EventSink;
import kotlin.jvm.internal.Intrinsics;
import screens.Screen;
import analytics.provider.AnalyticsProvider;
import ui.f0_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ScreenViewAnalytics implements EventSink {

    public final Screen screen;

    public final LinkedHashMap parameters;

    public ScreenViewAnalytics(Screen screen, Map<EventParameter, String> parameters) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        this.screen = screen;
        this.parameters = f0_2.u0(parameters);
    }

    @Override
    public final void send(AnalyticsProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Map map = parameters;
        EventParameter screenNameKey = ScreenParamKeys.getScreenNameKey(EventParameter.Companion);
        Screen screen = this.screen;
        // These puts write into the stored field, so any caller-supplied screen_name or
        // screen_class entry is overwritten. Repeated sends put the same two keys again rather
        // than adding new entries.
        map.put(screenNameKey, screen.name);
        map.put((EventParameter) ScreenParamKeys.screenClassKey.getValue(), screen.className);
        Intrinsics.checkNotNullParameter(EventName.Companion, "<this>");
        provider.logEvent((EventName) ScreenParamKeys.screenViewName.getValue(), map);
    }
}
