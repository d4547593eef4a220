package com.allevan.event.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One activity row. photos and tags are stored as JSON text (SerializationUtils.encodeStringList). */
@Entity
data class ContentActivityEntity(
    @PrimaryKey val id: Long,
    val name: String,
    val subtitle: String?,
    val description: String?,
    val photos: List<String>,
    val tags: List<String>,
    val activityOrder: Int?,
)
