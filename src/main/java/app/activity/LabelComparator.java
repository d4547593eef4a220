/*
 * Orders TimedScheduleItem values by their time slot start date, ascending, using Kotlin's
 * compareValues, which ranks a null date before any non-null one.
 */
package app.activity;

import app.schedule.timed.TimedScheduleItem;

import java.util.Comparator;

public final class LabelComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((TimedScheduleItem) obj).timeSlot.startDate, ((TimedScheduleItem) obj2).timeSlot.startDate);
    }
}
