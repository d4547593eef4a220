/*
 * Analytics event value pairing an EventName with a parameter-to-string map. send passes both
 * unchanged to AnalyticsProvider.logEvent. equals and hashCode cover both fields, and copy builds
 * a variant that chooses each field by mask bit.
 */
package app.widget2;

import analytics.event.EventName;
import analytics.event.EventParameter;
import analytics.event.EventSink;

import analytics.provider.AnalyticsProvider;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class WidgetEventAnalytics implements EventSink {

    public final EventName eventName;
    public final Map<EventParameter, String> analytics;

    /**
     * Unlike copy, the constructor stores both arguments without null checks.
     */
    public WidgetEventAnalytics(EventName eventName, Map<EventParameter, String> map) {
        this.eventName = eventName;
        this.analytics = map;
    }

    /**
     * Bit 1 of i keeps this event's name and bit 2 keeps its map. With i = 1 the result has the
     * old name and hashMap as its parameters; with i = 3 hashMap is ignored.
     */
    public static WidgetEventAnalytics copy(WidgetEventAnalytics widgetEventAnalytics, HashMap hashMap, int i) {
        EventName eventName = (i & 1) != 0 ? widgetEventAnalytics.eventName : null;
        Map<EventParameter, String> map = (i & 2) != 0 ? widgetEventAnalytics.analytics : hashMap;
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(map, "analytics");
        return new WidgetEventAnalytics(eventName, map);
    }

    @Override
    public final void send(AnalyticsProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        provider.logEvent(this.eventName, this.analytics);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WidgetEventAnalytics)) {
            return false;
        }
        WidgetEventAnalytics widgetEventAnalytics = (WidgetEventAnalytics) obj;
        return Intrinsics.areEqual(this.eventName, widgetEventAnalytics.eventName) && Intrinsics.areEqual(this.analytics, widgetEventAnalytics.analytics);
    }

    @Override
    public final int hashCode() {
        // Matches equals by using both fields, with eventName's hash multiplied by 31 before the
        // map's hash is added.
        return this.analytics.hashCode() + (this.eventName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "WidgetEventAnalytics(eventName=" + this.eventName + ", analytics=" + this.analytics + ")";
    }
}
