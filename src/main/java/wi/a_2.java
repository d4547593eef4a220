/*
 * Natural ordering with nulls after all non-null values, built once per instance; e.g.
 * compare(null, 5) is positive and compare(null, null) is 0.
 */
package wi;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Stands for kotlin.comparisons nullsLast(naturalOrder()): natural order with nulls last. */
public final class a_2 implements Comparator<Comparable<Object>> {
    private final Comparator<Comparable<Object>> comparator =
            ComparisonsKt.nullsLast(ComparisonsKt.<Comparable<Object>>naturalOrder());

    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        return comparator.compare(a, b);
    }
}
