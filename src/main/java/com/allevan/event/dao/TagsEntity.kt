package com.allevan.event.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A tag used by the event data. */
@Entity
data class TagsEntity(
    @PrimaryKey val name: String,
)
