/*
 * Analytics event for a tap on a top bar button, carrying an optional item name. send reports it
 * to an AnalyticsProvider under the event name "top_bar/button_tap". Equality, hashing and the
 * string form all depend only on the item name.
 */
package tabbar.state;

import analytics.event.EventName;
import analytics.event.EventParameter;
import analytics.event.EventParameterKt;
import analytics.event.EventSink;
import analytics.provider.AnalyticsProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class TopBarTapEvent implements EventSink {
    public final String itemName;

    public TopBarTapEvent(String itemName) {
        this.itemName = itemName;
    }

    @Override
    public final void send(AnalyticsProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        EventName eventName = new EventName("top_bar/button_tap");
        // LinkedHashMap keeps parameters in insertion order. With a null item name the map stays
        // empty, and the event is tracked without parameters.
        Map<EventParameter, String> map = new LinkedHashMap<>();
        String itemName = this.itemName;
        if (itemName != null) {
            String previous = map.put(EventParameterKt.itemName(EventParameter.Companion), itemName);
        }
        provider.track(eventName, map);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TopBarTapEvent)) {
            return false;
        }
        TopBarTapEvent other = (TopBarTapEvent) o;
        // Two events are equal exactly when their item names are equal, including when both are
        // null.
        if (!Intrinsics.areEqual(itemName, other.itemName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String itemName = this.itemName;
        // A null item name hashes to 0, consistent with equals treating two null names as equal.
        return itemName == null ? 0 : itemName.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.activity.d_2.c(new StringBuilder("TopBarTapEvent(itemName="), itemName, ")");
    }
}
