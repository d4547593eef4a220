/*
 * Orders (id, location) pairs by the location's order value, passing both Integer values, which
 * may be null, to the wrapped comparator. The type parameter is unchecked: elements must be Pairs
 * whose second value is a LocationDetailConfigurationData.
 */
package app.maps;

import com.allevan.maps.recipe.LocationDetailConfigurationData;

import java.util.Comparator;

import kotlin.Pair;

import comparators.ComparableComparator;

public final class SortOrderComparator<T> implements Comparator<T> {
    public final Comparator comparator;

    public SortOrderComparator(ComparableComparator comparableComparator) {
        this.comparator = comparableComparator;
    }

    @Override
    public final int compare(T a, T b) {
        Integer order = ((LocationDetailConfigurationData) ((Pair) a).getSecond()).order;
        Integer order2 = ((LocationDetailConfigurationData) ((Pair) b).getSecond()).order;
        return comparator.compare(order, order2);
    }
}
