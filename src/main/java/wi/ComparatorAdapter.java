package wi;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Stands for kotlin.comparisons nullsLast(naturalOrder()): natural order with nulls last. */
public final class ComparatorAdapter<T extends Comparable<? super T>> implements Comparator<T> {
    private final Comparator<T> comparator = ComparisonsKt.nullsLast(ComparisonsKt.<T>naturalOrder());

    @Override
    public int compare(T a, T b) {
        return comparator.compare(a, b);
    }
}
