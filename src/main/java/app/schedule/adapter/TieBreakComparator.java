/*
 * Compares rows with the wrapped comparator and falls back to startTime only on a tie.
 */
package app.schedule.adapter;

import java.util.Comparator;

public final class TieBreakComparator<T> implements Comparator {
    public final Comparator delegate;

    public TieBreakComparator(SlotOrderComparator slotOrderComparator) {
        this.delegate = slotOrderComparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int iCompare = this.delegate.compare(obj, obj2);
        // Kotlin compareValues orders null before any non-null value, so a row with no startTime
        // sorts first among tied rows.
        return iCompare == 0 ? kotlin.comparisons.ComparisonsKt.compareValues(((ScheduleListModels.ScheduleRow) obj).startTime, ((ScheduleListModels.ScheduleRow) obj2).startTime) : iCompare;
    }
}
