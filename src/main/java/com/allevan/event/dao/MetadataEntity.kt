package com.allevan.event.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A key/value fact about the event data held in the database. */
@Entity
data class MetadataEntity(
    @PrimaryKey val key: String,
    val value: String?,
)
