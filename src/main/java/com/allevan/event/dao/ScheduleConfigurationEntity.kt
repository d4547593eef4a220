package com.allevan.event.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The schedule's configuration, kept as the JSON text of the event recipe. */
@Entity
data class ScheduleConfigurationEntity(
    @PrimaryKey val id: Long,
    val configuration: String,
)
