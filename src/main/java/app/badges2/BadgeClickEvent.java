/*
 * Analytics event for a tap on a badge. send logs the event name "badges/badge_click" with a
 * one-entry parameter map from the item-id parameter to badgeId. Two events are equal, and hash
 * alike, exactly when their badgeId strings are equal.
 */
package app.badges2;

import analytics.event.EventName;
import analytics.event.EventParameter;
import analytics.event.EventParameterKt;
import analytics.event.EventSink;
import analytics.provider.AnalyticsProvider;

import kotlin.collections.MapsKt;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class BadgeClickEvent implements EventSink {
    public final String badgeId;

    public BadgeClickEvent(String badgeId) {
        // A null id fails here, so badgeId is never null and hashCode can call it without a check.
        Intrinsics.checkNotNullParameter(badgeId, "badgeId");
        this.badgeId = badgeId;
    }

    @Override
    public final void send(AnalyticsProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        EventName eventName = new EventName("badges/badge_click");
        EventParameter itemIdParameter = EventParameterKt.itemId(EventParameter.Companion);
        provider.logEvent(eventName, MapsKt.mapOf(new Pair<>(itemIdParameter, this.badgeId)));
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BadgeClickEvent)) {
            return false;
        }
        BadgeClickEvent other = (BadgeClickEvent) o;
        if (!Intrinsics.areEqual(this.badgeId, other.badgeId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.badgeId.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.activity.d_2.c(new StringBuilder("BadgeClick(badgeId="), this.badgeId, ")");
    }
}
