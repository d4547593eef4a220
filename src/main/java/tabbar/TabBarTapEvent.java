/*
 * Analytics event for a tab bar tap that carries the tapped item's name. send logs it to the given
 * provider under the event name tab_bar/tab_tap with a single item-name parameter. Hashing and the
 * text form depend only on itemName, and equals compares only that field.
 */
package tabbar;

import analytics.event.EventName;
import analytics.event.EventParameter;
import analytics.event.EventParameterKt;
import analytics.event.EventSink;
import analytics.provider.AnalyticsProvider;

import kotlin.collections.MapsKt;

import fj.Intrinsics;

import kotlin.Pair;

public final class TabBarTapEvent implements EventSink {
    public final String itemName;

    public TabBarTapEvent(String itemName) {
        Intrinsics.e(itemName, "itemName");
        this.itemName = itemName;
    }

    @Override
    public final void send(AnalyticsProvider provider) {
        Intrinsics.e(provider, "provider");
        // A new one-entry map is built on each send, keyed by the item-name event parameter.
        provider.logEvent(new EventName("tab_bar/tab_tap"), MapsKt.mapOf(new Pair<>(EventParameterKt.itemName(EventParameter.Companion), this.itemName)));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabBarTapEvent)) {
            return false;
        }
        TabBarTapEvent tabBarTapEvent = (TabBarTapEvent) obj;
        return Intrinsics.a(this.itemName, tabBarTapEvent.itemName);
    }

    @Override
    public final int hashCode() {
        return this.itemName.hashCode();
    }

    @Override
    public final String toString() {
        // Produces the form TabBarTapEvent(itemName=…) from the prefix, the name and the closing
        // parenthesis.
        return androidx.activity.d_2.c(new StringBuilder("TabBarTapEvent(itemName="), this.itemName, ")");
    }
}
