/*
 * Logs that an item was taken out of my schedule. send builds a map of screen name, item id as a
 * decimal string and item name, and reports it to the AnalyticsProvider as my_schedule/remove.
 * Field for field, the class matches AddMyScheduleAnalytics and differs only in that event name;
 * its equality, hash and text form cover all three fields.
 */
package app.schedule2;

import analytics.event.EventName;
import analytics.event.EventParameter;
import analytics.event.EventParameterKt;
import analytics.event.EventSink;

import analytics.provider.AnalyticsProvider;

import analytics.screen.ScreenParamKeys;

import fj.Intrinsics;

import java.util.Map;

import kotlin.Pair;

import ui.f0_2;

public final class RemoveMyScheduleAnalytics implements EventSink {
    public final long itemId;
    public final String itemName;
    public final String screenName;

    /**
     * Takes id, screen name and item name in that order, which is not the order toString prints
     * them.
     */
    public RemoveMyScheduleAnalytics(long itemId, String screenName, String itemName) {
        Intrinsics.e(screenName, "screenName");
        Intrinsics.e(itemName, "itemName");
        this.screenName = screenName;
        this.itemId = itemId;
        this.itemName = itemName;
    }

    @Override
    public final void send(AnalyticsProvider analyticsProvider) {
        Intrinsics.e(analyticsProvider, "provider");
        Pair[] pairs = new Pair[3];
        EventParameter.EventParameterCompanion companion = EventParameter.Companion;
        pairs[0] = new Pair<EventParameter, String>(ScreenParamKeys.getScreenNameKey(companion), this.screenName);
        pairs[1] = new Pair<EventParameter, String>(EventParameterKt.itemId(companion), String.valueOf(this.itemId));
        pairs[2] = new Pair<EventParameter, String>(EventParameterKt.itemName(companion), this.itemName);
        Map<EventParameter, String> params = f0_2.n0(pairs);
        Intrinsics.e(EventName.Companion, "<this>");
        analyticsProvider.logEvent(new EventName("my_schedule/remove"), params);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoveMyScheduleAnalytics)) {
            return false;
        }
        RemoveMyScheduleAnalytics that = (RemoveMyScheduleAnalytics) obj;
        // Unequal when itemId differs or when either name fails the Intrinsics.a check; a
        // same-instance argument has already returned true.
        if (!Intrinsics.a(this.screenName, that.screenName) || this.itemId != that.itemId || !Intrinsics.a(this.itemName, that.itemName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.screenName.hashCode();
        long j = this.itemId;
        // Uses the same fields as equals, so equal events hash alike; an id of 7 adds 7 before the
        // final multiply, since its high half is zero.
        return this.itemName.hashCode() + (((hashCode * 31) + ((int) (j ^ (j >>> 32)))) * 31);
    }

    @Override
    public final String toString() {
        return "RemoveMyScheduleAnalytics(screenName=" + this.screenName + ", itemId=" + this.itemId + ", itemName=" + this.itemName + ")";
    }
}
