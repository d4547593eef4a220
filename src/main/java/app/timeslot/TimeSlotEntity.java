/*
 * Immutable value for one time slot row: its id, the id of its schedule item, and three text
 * fields. The constructor rejects a null dayOfEventText, while startDateText and endDateText may
 * be null. Equality and hashing cover all five fields.
 */
package app.timeslot;

import androidx.activity.d_2;

import c1.e_2;

import fj.Intrinsics;

public final class TimeSlotEntity {
    public final String dayOfEventText;
    public final String endDateText;
    public final long id;
    public final long scheduleItemId;
    public final String startDateText;

    public TimeSlotEntity(long id, long scheduleItemId, String dayOfEventText, String startDateText, String endDateText) {
        Intrinsics.checkNotNullParameter(dayOfEventText, "dayOfEventText");
        this.id = id;
        this.scheduleItemId = scheduleItemId;
        this.dayOfEventText = dayOfEventText;
        this.startDateText = startDateText;
        this.endDateText = endDateText;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimeSlotEntity)) {
            return false;
        }
        TimeSlotEntity entity = (TimeSlotEntity) other;
        // Intrinsics.areEqual treats two nulls as equal, so two slots that both lack a start or
        // end date can still match.
        return this.id == entity.id && this.scheduleItemId == entity.scheduleItemId && Intrinsics.areEqual(this.dayOfEventText, entity.dayOfEventText) && Intrinsics.areEqual(this.startDateText, entity.startDateText) && Intrinsics.areEqual(this.endDateText, entity.endDateText);
    }

    @Override
    public final int hashCode() {
        // For id 1 and scheduleItemId 2, the hash starts at (2 + 1 * 31) * 31 = 1023. The text
        // fields are then folded in, with a null date counting as 0.
        int hash = (Long.hashCode(this.scheduleItemId) + Long.hashCode(this.id) * 31) * 31;
        hash = (e_2.a(this.dayOfEventText, hash, 31) + (this.startDateText == null ? 0 : this.startDateText.hashCode())) * 31;
        return hash + (this.endDateText != null ? this.endDateText.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Builds text that starts "TimeSlotEntity(id=1, scheduleItemId=2," and lists the fields in
        // constructor order.
        StringBuilder sb = new StringBuilder("TimeSlotEntity(id=");
        sb.append(this.id);
        sb.append(", scheduleItemId=");
        sb.append(this.scheduleItemId);
        sb.append(", dayOfEventText=");
        sb.append(this.dayOfEventText);
        sb.append(", startDateText=");
        sb.append(this.startDateText);
        sb.append(", endDateText=");
        return d_2.c(sb, this.endDateText, ")");
    }
}
