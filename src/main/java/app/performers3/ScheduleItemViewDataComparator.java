/*
 * Orders TimedScheduleItem objects by the start date of their time slot; any other element type
 * fails the cast.
 */
package app.performers3;

import app.schedule.timed.TimedScheduleItem;

import j5.ArchiveErrors;

import java.util.Comparator;

public final class ScheduleItemViewDataComparator<T> implements Comparator {
    @Override 
    public final int compare(Object o, Object o1) {
        return ArchiveErrors.compareValues(((TimedScheduleItem) o).timeSlot.startDate, ((TimedScheduleItem) o1).timeSlot.startDate);
    }
}
