/*
 * Analytics event for a tap on a map point. It stores the item name, item id and screen name, and
 * send logs them to the given AnalyticsProvider under the event name geo_map/point_tap.
 */
package geomap;

import analytics.event.EventName;
import analytics.event.EventParameter;
import analytics.event.EventParameterKt;
import analytics.event.EventSink;
import analytics.provider.AnalyticsProvider;
import analytics.screen.ScreenParamKeys;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class PointTapEvent implements EventSink {
    public final String itemId;
    public final String itemName;
    public final String screenName;

    /**
     * Arguments come in the order name, id, screen, and each must be non-null.
     */
    public PointTapEvent(String itemName, String itemId, String screenName) {
        Intrinsics.checkNotNullParameter(itemName, "itemName");
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        this.itemName = itemName;
        this.itemId = itemId;
        this.screenName = screenName;
    }

    @Override // analytics.event.EventSink
    public final void send(AnalyticsProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        // Pairs each stored value with the analytics library's key for item name, item id and
        // screen name respectively.
        Pair[] entries = {new Pair<>(EventParameterKt.itemName(EventParameter.Companion), this.itemName), new Pair<>(EventParameterKt.itemId(EventParameter.Companion), this.itemId), new Pair<>(ScreenParamKeys.getScreenNameKey(EventParameter.Companion), this.screenName)};
        Map map = MapsKt.mapOf(entries);
        Intrinsics.checkNotNullParameter(EventName.Companion, "<this>");
        provider.logEvent(new EventName("geo_map/point_tap"), map);
    }
}
