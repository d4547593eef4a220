package com.allevan.event.scheduleItem.ui

import favorites.FavoriteItem
import slots.TimeSlot

/**
 * One schedule item as a detail screen shows it: its name, the time slot (day and times), its stage
 * (name, photo and the stage's detail link) and whether it is in My Schedule.
 */
data class ScheduleItemViewData(
    override val itemId: Long,
    @JvmField val name: String,
    @JvmField val timeSlot: TimeSlot?,
    @JvmField val stageId: Long?,
    @JvmField val stageName: String?,
    @JvmField val stagePhoto: String?,
    @JvmField val stageDetailLink: String?,
    @JvmField val isInMySchedule: Boolean,
) : FavoriteItem<Long> {
    companion object {
        /** The same item with no stage, for rows under a header that names the stage once. */
        @JvmStatic
        fun copyWithoutStage(item: ScheduleItemViewData): ScheduleItemViewData =
            item.copy(stageId = null, stageName = null, stagePhoto = null, stageDetailLink = null)
    }
}
