/*
 * Serializable icon strings and accessibility labels for the add and remove favorite actions.
 */
package com.allevan.event.common

import kotlinx.serialization.Serializable

@Serializable
data class FavoriteIcons(
    val addIcon: String,
    val addAccessibilityLabel: String,
    val removeIcon: String,
    val removeAccessibilityLabel: String,
)
