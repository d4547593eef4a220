/*
 * Describes one tap on a filter option as an analytics event and sends it to an AnalyticsProvider.
 * The constructor builds the event parameters once: item name gets the option label, item category
 * the filter label, and item id the filter id. send reuses that map on each call under the event
 * name "filter_select". Equality, hashing and the text form cover the three labels plus
 * screenName.
 */
package filterselector.ui;

import analytics.event.EventName;
import analytics.event.EventParameter;
import analytics.event.EventParameterKt;
import analytics.event.EventSink;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import c1.e_2;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import analytics.provider.AnalyticsProvider;

public final class FilterOptionTapEventAnalytics implements EventSink {
    public final String filterId;
    public final String filterLabel;
    public final String optionLabel;
    /**
     * A LinkedHashMap keeps the parameters in insertion order: name, category, id.
     */
    public final LinkedHashMap parameters;
    public final String screenName;

    public FilterOptionTapEventAnalytics(java.lang.String optionLabel, java.lang.String filterLabel, java.lang.String filterId) {
        Intrinsics.checkNotNullParameter(optionLabel, "optionLabel");
        Intrinsics.checkNotNullParameter(filterLabel, "filterLabel");
        Intrinsics.checkNotNullParameter(filterId, "filterId");
        this.optionLabel = optionLabel;
        this.filterLabel = filterLabel;
        this.filterId = filterId;
        // screenName is final and set to null here, and this is the only constructor, so it is
        // always null and never appears in the parameters.
        this.screenName = null;
        Pair[] pairs = new Pair[3];
        EventParameter.EventParameterCompanion companion = EventParameter.Companion;
        EventParameter itemName = EventParameterKt.itemName(companion);
        pairs[0] = new Pair<>(itemName, optionLabel);
        EventParameter itemCategory = EventParameterKt.itemCategory(companion);
        pairs[1] = new Pair<>(itemCategory, filterLabel);
        EventParameter itemId = EventParameterKt.itemId(companion);
        pairs[2] = new Pair<>(itemId, filterId);
        this.parameters = MapsKt.linkedMapOf(pairs);
    }

    @Override
    public final void send(AnalyticsProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(EventName.Companion, "<this>");
        // Every call logs the same map instance, so repeated sends of one event object give the
        // provider identical parameters.
        provider.logEvent(new EventName("filter_select"), this.parameters);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilterOptionTapEventAnalytics)) {
            return false;
        }
        FilterOptionTapEventAnalytics filterOptionTapEventAnalytics = (FilterOptionTapEventAnalytics) other;
        // All four fields must match. screenName is compared too, though both sides hold null.
        if (!Intrinsics.areEqual(this.optionLabel, filterOptionTapEventAnalytics.optionLabel) || !Intrinsics.areEqual(this.filterLabel, filterOptionTapEventAnalytics.filterLabel) || !Intrinsics.areEqual(this.filterId, filterOptionTapEventAnalytics.filterId) || !Intrinsics.areEqual(this.screenName, filterOptionTapEventAnalytics.screenName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int c = e_2.a(this.filterId, e_2.a(this.filterLabel, this.optionLabel.hashCode() * 31, 31), 31);
        java.lang.String str = this.screenName;
        // A null screenName adds 0 to the hash.
        return c + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final java.lang.String toString() {
        StringBuilder sb = new StringBuilder("FilterOptionTapEventAnalytics(optionLabel=");
        sb.append(this.optionLabel);
        sb.append(", filterLabel=");
        sb.append(this.filterLabel);
        sb.append(", filterId=");
        sb.append(this.filterId);
        sb.append(", screenName=");
        return androidx.activity.d_2.c(sb, this.screenName, ")");
    }
}
