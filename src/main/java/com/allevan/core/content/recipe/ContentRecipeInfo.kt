/*
 * Serializable recipe name and version; ContentRecipeKey builds one as its info.
 */
package com.allevan.core.content.recipe

import kotlinx.serialization.Serializable

@Serializable
data class ContentRecipeInfo(
    val name: String,
    val version: Int
)
