/*
 * Orders FilteringBarData.Filter items by ascending index, using Kotlin's compareValues on the two
 * index values; labels play no part.
 */
package app.filtering2;

import kotlin.comparisons.ComparisonsKt;

import filter.FilteringBarData;

import java.util.Comparator;

public final class FilterNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((FilteringBarData.Filter) a).index, ((FilteringBarData.Filter) b).index);
    }
}
