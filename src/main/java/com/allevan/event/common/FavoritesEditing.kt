/*
 * Groups the add and remove entries so they serialize together as one object.
 */
package com.allevan.event.common

import kotlinx.serialization.Serializable

@Serializable
data class FavoritesEditing(
    val add: Icon,
    val remove: Icon,
) {
    /**
     * Both the add and remove entries use this icon-and-label shape.
     */
    @Serializable
    data class Icon(
        val icon: String,
        val accessibilityLabel: String,
    )
}
