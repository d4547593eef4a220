/*
 * Pairs a schedule item with a time slot as an immutable value whose equality and hash come from
 * both fields.
 */
package app.schedule.timed;

import com.allevan.event.scheduleItem.ScheduleItem;

import kotlin.jvm.internal.Intrinsics;

import slots.TimeSlot;

public final class TimedScheduleItem {
    public final ScheduleItem scheduleItem;
    public final TimeSlot timeSlot;

    public TimedScheduleItem(ScheduleItem scheduleItem, TimeSlot timeSlot) {
        this.scheduleItem = scheduleItem;
        this.timeSlot = timeSlot;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimedScheduleItem)) {
            return false;
        }

        TimedScheduleItem other = (TimedScheduleItem) o;

        // Intrinsics.areEqual treats two nulls as equal, so equals accepts null fields.
        if (!Intrinsics.areEqual(this.scheduleItem, other.scheduleItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timeSlot, other.timeSlot)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the item's hash plus the slot's hash; for example, hashes 2 and 5
        // give 67. Both fields must be non-null here.
        int result = this.scheduleItem.hashCode() * 31;
        return this.timeSlot.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "TimedScheduleItem(scheduleItem=" + this.scheduleItem + ", timeSlot=" + this.timeSlot + ")";
    }

}
