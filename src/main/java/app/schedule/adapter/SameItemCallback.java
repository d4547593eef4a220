/*
 * Captures a new schedule row. Each invocation with an old row returns a Boolean telling whether
 * both rows carry the same slotId.
 */
package app.schedule.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SameItemCallback extends Lambda implements Function1 {
    public final ScheduleListModels.ScheduleRow $newItem;

    public SameItemCallback(ScheduleListModels.ScheduleRow scheduleRow) {
        super(1);
        this.$newItem = scheduleRow;
    }

    // Tells whether the old row refers to the same slot as the new one
    @Override
    public final Object invoke(Object obj) {
        ScheduleListModels.ScheduleRow scheduleRow = (ScheduleListModels.ScheduleRow) obj;
        Intrinsics.checkNotNullParameter(scheduleRow, "oldItem");
        // Only slotId is compared, so rows that differ in title or times still match when their
        // slotId is equal.
        boolean sameItem = scheduleRow.slotId == this.$newItem.slotId;
        return Boolean.valueOf(sameItem);
    }
}
