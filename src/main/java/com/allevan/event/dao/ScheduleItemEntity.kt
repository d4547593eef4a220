package com.allevan.event.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One schedule item row; its times are TimeSlotEntity rows (scheduleItemId = id). Lists are JSON text. */
@Entity
data class ScheduleItemEntity(
    @PrimaryKey val id: Long,
    val activityId: Long,
    val stageId: Long?,
    val name: String,
    val subtitle: String?,
    val description: String?,
    val photos: List<String>,
    val tags: List<String>,
    val performerIds: List<String>,
)
