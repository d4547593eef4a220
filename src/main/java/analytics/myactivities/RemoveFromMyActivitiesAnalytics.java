/*
 * Logs an analytics event named "my_activities/remove" for one item, with the screen it happened
 * on. The constructor fixes the screen name, item id and item name, and send packs them into a
 * parameter map keyed by the shared screen-name, item-id and item-name keys before passing it to
 * the provider. Equality, hashing and the string form are all based on these three fields, checked
 * in the order screen name, id, name.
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

public final class RemoveFromMyActivitiesAnalytics implements EventSink {

    public final String itemName;
    public final String screenName;
    public final long itemId;

    public RemoveFromMyActivitiesAnalytics(long itemId, String screenName, String itemName) {
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        Intrinsics.checkNotNullParameter(itemName, "itemName");
        this.screenName = screenName;
        this.itemId = itemId;
        this.itemName = itemName;
    }

    @Override
    public final void send(AnalyticsProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        // The values are all strings: the long id is turned into text with String.valueOf, so an
        // id of 7 becomes "7". The screen-name key comes from ScreenParamKeys, the same key screen
        // view events use.
        Map mapOf = f0_2.n0(new Pair(ScreenParamKeys.getScreenNameKey(EventParameter.Companion), screenName), new Pair(EventParameterKt.itemId(EventParameter.Companion), String.valueOf(itemId)), new Pair(EventParameterKt.itemName(EventParameter.Companion), itemName)
        );
        Intrinsics.checkNotNullParameter(EventName.Companion, "<this>");
        provider.logEvent(new EventName("my_activities/remove"), mapOf);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoveFromMyActivitiesAnalytics)) {
            return false;
        }
        RemoveFromMyActivitiesAnalytics removeFromMyActivitiesAnalytics = (RemoveFromMyActivitiesAnalytics) obj;
        String str = removeFromMyActivitiesAnalytics.screenName;
        // Intrinsics.areEqual tolerates nulls, but the constructor already rejects null names, so
        // this reduces to String.equals.
        if (!Intrinsics.areEqual(screenName, str)) {
            return false;
        }
        if (itemId != removeFromMyActivitiesAnalytics.itemId) {
            return false;
        }
        if (!Intrinsics.areEqual(itemName, removeFromMyActivitiesAnalytics.itemName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = screenName.hashCode() * 31;
        // Combines the fields in the same order equals compares them, multiplying by 31 between
        // steps, so objects that are equal always get equal hashes.
        int iHashCode = (Long.hashCode(itemId) + hashCode) * 31;
        return itemName.hashCode() + iHashCode;
    }

    @Override
    public final String toString() {
        return "RemoveFromMyActivitiesAnalytics(screenName=" + screenName + ", itemId=" + itemId + ", itemName=" + itemName + ")";
    }
}
