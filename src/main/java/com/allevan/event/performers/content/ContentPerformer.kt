/*
 * Serializable performer record taken from content data, in which only `id` and `name` are
 * required.
 */
package com.allevan.event.performers.content

import kotlinx.serialization.Serializable

/**
 * Omitted optional fields decode to null or to empty lists.
 */
@Serializable
internal data class ContentPerformer(
    val id: String,
    val name: String,
    val subtitle: String? = null,
    val description: String? = null,
    val order: Int? = null,
    val photos: List<String> = listOf(),
    val tags: List<String> = listOf(),
)
