/*
 * Adapts the shared StartTimeComparator function to java.util.Comparator, so both compared values
 * must be ZonedDateTime or null.
 */
package app.schedule;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class ComparatorAdapter implements Comparator {
    public final Function2 comparisonFn;

    public ComparatorAdapter() {
        StartTimeComparator startTimeComparator = StartTimeComparator.INSTANCE;
        this.comparisonFn = startTimeComparator;
    }

    @Override // java.util.Comparator
    public final int compare(Object t1, Object t2) {
        // The function returns a boxed Int, which is unboxed here into the comparator result.
        return ((Number) this.comparisonFn.invoke(t1, t2)).intValue();
    }
}
