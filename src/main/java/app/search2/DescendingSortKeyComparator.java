/*
 * Orders Pair elements by their first component in descending order, by passing right before left
 * to compareValues.
 */
package app.search2;

import java.util.Comparator;

import kotlin.Pair;

public final class DescendingSortKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((Pair) right).getFirst(), (Comparable) ((Pair) left).getFirst());
    }
}
