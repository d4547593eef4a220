/*
 * Holds the current MapsConfiguration in memory and answers location queries against its
 * id-to-location map. setConfiguration replaces it and clear drops it. While none is set, both
 * queries behave as if the map were empty. filterLocations chains tag filtering, an optional name
 * sort and an order sort, and returns the result in an insertion-ordered map.
 */
package app.maps;

import app.localization.Translator;

import app.utils.TranslatorExtensionsKt;

import com.allevan.maps.recipe.LocationDetailConfigurationData;
import com.allevan.maps.recipe.MapsConfiguration;

import kotlin.jvm.internal.Intrinsics;

import geomap.CoroutineUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.collections.MapsKt;

import kotlin.comparisons.ComparisonsKt;

import comparators.ComparableComparator;

public final class MapsRepository implements MapsRepository2 {
    /**
     * Null until setConfiguration is called, and null again after clear.
     */
    public MapsConfiguration configuration;
    /**
     * Used only to localize location names for the alphabetical sort.
     */
    public final Translator localization;

    public MapsRepository(Translator translator) {
        Intrinsics.checkNotNullParameter(translator, "localization");
        this.localization = translator;
    }


    @Override
    public final void setConfiguration(MapsConfiguration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.configuration = configuration;
    }


    @Override
    public final LinkedHashMap<String, LocationDetailConfigurationData> filterLocations(Predicate<List<String>> predicate, boolean sorted) {
        MapsConfiguration configuration = this.configuration;
        Map locations;
        // A missing configuration or a null locations map counts as empty, so the result is then
        // an empty map.
        if (configuration == null || (locations = configuration.locations) == null) {
            locations = MapsKt.emptyMap();
        }
        LinkedHashMap filtered = new LinkedHashMap<>();
        Iterator iterator = locations.entrySet().iterator();
        List list;
        while (true) {
            boolean hasNext = iterator.hasNext();
            // Reset on each pass, so once the loop ends list is the empty list. It stays empty
            // when no entry passed the filter.
            list = EmptyList.INSTANCE;
            if (!hasNext) {
                break;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            boolean contains;
            // A null predicate keeps every location. Otherwise the predicate sees the location's
            // tags, and null tags are given to it as an empty list.
            if (predicate != null) {
                List<String> tags = ((LocationDetailConfigurationData) entry.getValue()).tags;
                if (tags != null) {
                    list = tags;
                }
                contains = predicate.test(list);
            } else {
                contains = true;
            }

            if (contains) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        // Turn the filtered entries into (id, location) pairs
        if (filtered.size() != 0) {
            Iterator entries = filtered.entrySet().iterator();
            if (entries.hasNext()) {
                Map.Entry first = (Map.Entry) entries.next();
                // A single entry becomes a one-element list. With more entries, the pairs are
                // copied into a list sized to the map, in the map's iteration order.
                if (!entries.hasNext()) {
                    list = CollectionsKt.listOf(new Pair<>(first.getKey(), first.getValue()));
                } else {
                    ArrayList pairs = new ArrayList<>(filtered.size());
                    list = pairs;
                    pairs.add(new Pair(first.getKey(), first.getValue()));
                    do {
                        Map.Entry entry = (Map.Entry) entries.next();
                        pairs.add(new Pair(entry.getKey(), entry.getValue()));
                    } while (entries.hasNext());
                }
            }
        }

        LinkedHashMap<String, LocationDetailConfigurationData> destination = new LinkedHashMap<>();
        // When sorted is true, pairs are first ordered by localized name, lower-cased in the
        // resolver's locale, so letter case does not affect the alphabetical order.
        Iterable items = (Iterable) (sorted ? CollectionsKt.sortedWith((Iterable) list, new Comparator() {
            @Override
            public final int compare(Object t, Object t2) {
                String lowerCase = TranslatorExtensionsKt.localize(localization, ((LocationDetailConfigurationData) ((Pair) t).getSecond()).name).toLowerCase(CoroutineUtils.getComponents().getLocale());
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                String lowerCase2 = TranslatorExtensionsKt.localize(localization, ((LocationDetailConfigurationData) ((Pair) t2).getSecond()).name).toLowerCase(CoroutineUtils.getComponents().getLocale());
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                return ComparisonsKt.compareValues(lowerCase, lowerCase2);
            }
        }) : list);
        ComparableComparator comparator = new ComparableComparator<>();
        // The order sort runs second and is stable, so order is the primary key and the name order
        // only breaks ties. Example: A(order 2, "Beta"), B(1, "Gamma"), C(1, "alpha") sort by name
        // to C, A, B, then by order to C, B, A. toMap keeps that sequence as destination's
        // insertion order.
        MapsKt.toMap((Iterable) CollectionsKt.sortedWith(items, new SortOrderComparator<>(comparator)), destination);
        return destination;
    }


    @Override
    public final LocationDetailConfigurationData getLocation(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        MapsConfiguration configuration = this.configuration;
        Map locations;
        if (configuration == null || (locations = configuration.locations) == null) {
            locations = MapsKt.emptyMap();
        }
        // Returns null for an unknown id, or when no configuration is set.
        return (LocationDetailConfigurationData) locations.get(id);
    }


    @Override
    public final void clear() {
        configuration = null;
    }
}
