/*
 * Logs a "remove from my performers" analytics event for one item shown on a screen. The
 * constructor stores the screen name, item id and item name. `send` packs them into a three-entry
 * parameter map and passes it to the provider under the event name "my_performers/remove". Value
 * equality, hashing and `toString` use the same three fields. Only the class name and the event
 * name differ from the add-event counterpart.
 */
package app.performers;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import analytics.event.EventName;
import analytics.event.EventParameter;
import analytics.event.EventParameterKt;
import analytics.event.EventSink;

import analytics.provider.AnalyticsProvider;

import analytics.screen.ScreenParamKeys;

import hashing.HashCodes;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class RemoveFromMyPerformersAnalytics implements EventSink {

    public final String screenName;
    public final String itemId;
    public final String itemName;

    /**
     * All three arguments must be non-null, because `checkNotNullParameter` throws before any
     * field is assigned.
     */
    public RemoveFromMyPerformersAnalytics(String screenName, String itemId, String itemName) {
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(itemName, "itemName");
        this.screenName = screenName;
        this.itemId = itemId;
        this.itemName = itemName;
    }

    @Override
    public final void send(AnalyticsProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        // The entries are the screen name, item id and item name, keyed by the `EventParameter`
        // companion helpers; a receiving side that reads both add and remove events sees the same
        // keys in each.
        Pair[] pairs = new Pair[3];
        pairs[0] = new Pair(ScreenParamKeys.getScreenNameKey(EventParameter.Companion), this.screenName);
        pairs[1] = new Pair(EventParameterKt.itemId(EventParameter.Companion), this.itemId);
        pairs[2] = new Pair(EventParameterKt.itemName(EventParameter.Companion), this.itemName);
        Map map = MapsKt.mapOf(pairs);
        // This is a null guard on the companion only; the event name below comes from the literal.
        Intrinsics.checkNotNullParameter(EventName.Companion, "<this>");
        provider.logEvent(new EventName("my_performers/remove"), map);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemoveFromMyPerformersAnalytics)) {
            return false;
        }
        RemoveFromMyPerformersAnalytics removeFromMyPerformersAnalytics = (RemoveFromMyPerformersAnalytics) other;
        if (!Intrinsics.areEqual(this.screenName, removeFromMyPerformersAnalytics.screenName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.itemId, removeFromMyPerformersAnalytics.itemId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.itemName, removeFromMyPerformersAnalytics.itemName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds `screenName`, then `itemId`, then `itemName` into the hash, so equal instances
        // under `equals` always produce equal hashes.
        return this.itemName.hashCode() + HashCodes.combine(this.itemId, this.screenName.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RemoveFromMyPerformersAnalytics(screenName=");
        sb.append(this.screenName);
        sb.append(", itemId=");
        sb.append(this.itemId);
        sb.append(", itemName=");
        return androidx.activity.d_2.c(sb, this.itemName, ")");
    }
}
