/*
 * Holds the content of a schedule item. Fields with defaults may be absent when decoding, while
 * id, activityId, name and photos must be present.
 */
package com.allevan.event.scheduleItem.content

import kotlinx.serialization.Serializable

@Serializable
data class ContentScheduleItem(
    val id: Long,
    val activityId: Long,
    val stageId: Long? = null,
    val name: String,
    val subtitle: String? = null,
    val description: String? = null,
    val photos: List<String>,
    val tags: List<String> = emptyList(),
    val performerIds: List<String> = emptyList()
)
