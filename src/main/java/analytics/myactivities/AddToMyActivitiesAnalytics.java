/*
 * Logs an analytics event named "my_activities/add" that carries a screen name, an item id and an
 * item name. The instance is a value object: its three final fields are set once in the
 * constructor, and send turns them into a three-entry parameter map and hands it to the given
 * provider. equals, hashCode and toString all cover the same three fields, so two instances built
 * from equal values compare equal and hash alike.
 */
package analytics.myactivities;

import analytics.event.EventName;
import analytics.event.EventParameter;
import analytics.event.EventParameterKt;
import analytics.event.EventSink;
import analytics.screen.ScreenParamKeys;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import analytics.provider.AnalyticsProvider;
import ui.f0_2;

import java.util.Map;

public final class AddToMyActivitiesAnalytics implements EventSink {

    public final String itemName;
    public final String screenName;
    public final long itemId;

    /**
     * Both strings are null-checked before assignment, so the fields are never null and hashCode
     * can call their hashCode directly.
     */
    public AddToMyActivitiesAnalytics(long itemId, String screenName, String itemName) {
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        Intrinsics.checkNotNullParameter(itemName, "itemName");
        this.screenName = screenName;
        this.itemId = itemId;
        this.itemName = itemName;
    }

    @Override
    public final void send(AnalyticsProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        // The map pairs the screen-name key, the item-id key and the item-name key with their
        // values; itemId goes in as decimal text, so an id of 42 is sent as "42".
        Map mapOf = f0_2.n0(new Pair(ScreenParamKeys.getScreenNameKey(EventParameter.Companion), screenName), new Pair(EventParameterKt.itemId(EventParameter.Companion), String.valueOf(itemId)), new Pair(EventParameterKt.itemName(EventParameter.Companion), itemName)
        );
        Intrinsics.checkNotNullParameter(EventName.Companion, "<this>");
        provider.logEvent(new EventName("my_activities/add"), mapOf);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddToMyActivitiesAnalytics)) {
            return false;
        }
        AddToMyActivitiesAnalytics addToMyActivitiesAnalytics = (AddToMyActivitiesAnalytics) obj;
        String str = addToMyActivitiesAnalytics.screenName;
        if (!Intrinsics.areEqual(screenName, str)) {
            return false;
        }
        if (itemId != addToMyActivitiesAnalytics.itemId) {
            return false;
        }
        if (!Intrinsics.areEqual(itemName, addToMyActivitiesAnalytics.itemName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = screenName.hashCode() * 31;
        // The hash folds fields in equals order as ((screenName * 31) + itemId) * 31 + itemName.
        // Long.hashCode XORs the high and low 32 bits, so an id of 5 contributes 5.
        int iHashCode = (Long.hashCode(itemId) + hashCode) * 31;
        return itemName.hashCode() + iHashCode;
    }

    @Override
    public final String toString() {
        return "AddToMyActivitiesAnalytics(screenName=" + screenName + ", itemId=" + itemId + ", itemName=" + itemName + ")";
    }
}
