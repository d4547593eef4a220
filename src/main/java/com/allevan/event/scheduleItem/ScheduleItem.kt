package com.allevan.event.scheduleItem

/** A schedule item of the event data: what runs, of which activity, on which stage. */
data class ScheduleItem(
    @JvmField val itemId: Long,
    @JvmField val activityId: Long,
    @JvmField val stageId: Long?,
    @JvmField val name: String,
    @JvmField val subtitle: String?,
    @JvmField val description: String?,
    @JvmField val photos: List<String>,
    @JvmField val tags: List<String>,
    @JvmField val performerIds: List<String>,
)
