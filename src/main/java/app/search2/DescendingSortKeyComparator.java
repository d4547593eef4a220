package app.search2;

import java.util.Comparator;

import ti.Pair;

/**
 * Swaps left and right relative to ViewDataNameComparator, reversing the order on each pair's r.
 */
public final class DescendingSortKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        return j5.a_2.d((Comparable) ((Pair) right).r, (Comparable) ((Pair) left).r);
    }
}
