/*
 * Orders schedule rows by their boxed slotOrder and leaves the comparison itself, including any
 * null slotOrder, to the wrapped comparator.
 */
package app.schedule.adapter;

import java.util.Comparator;

public final class SlotOrderComparator<T> implements Comparator {
    public final Comparator delegate;

    public SlotOrderComparator(wi.a_2 comparator) {
        this.delegate = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be ScheduleRow instances; anything else throws ClassCastException.
        Integer slotOrder = ((ScheduleListModels.ScheduleRow) obj).slotOrder;
        Integer slotOrder2 = ((ScheduleListModels.ScheduleRow) obj2).slotOrder;
        return this.delegate.compare(slotOrder, slotOrder2);
    }
}
