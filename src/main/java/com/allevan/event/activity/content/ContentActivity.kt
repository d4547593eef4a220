/*
 * Serializable activity record; decoded data must hold id, name and photos, while the other fields
 * have defaults.
 */
package com.allevan.event.activity.content

import kotlinx.serialization.Serializable

@Serializable
data class ContentActivity(
    val id: Long,
    val name: String,
    val subtitle: String? = null,
    val description: String? = null,
    val photos: List<String>,
    val tags: List<String> = emptyList(),
    val order: Int? = null,
)
