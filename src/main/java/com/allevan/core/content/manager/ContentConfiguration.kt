/*
 * Serializable list of recipes, each paired with a flag saying whether it is enabled.
 */
package com.allevan.core.content.manager

import com.allevan.core.content.recipe.ContentRecipeInfo
import kotlinx.serialization.Serializable

@Serializable
data class ContentConfiguration(
    val recipes: List<Recipe>
) {
    @Serializable
    data class Recipe(
        val key: ContentRecipeInfo,
        val enabled: Boolean
    )
}
