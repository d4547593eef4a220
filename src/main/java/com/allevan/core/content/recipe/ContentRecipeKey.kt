package com.allevan.core.content.recipe

import kotlinx.serialization.Serializable

@Serializable
data class ContentRecipeKey constructor(
    val name: String,
    val version: Int,
    val implementation: Int? = null
) {

    // Declared outside the constructor, so not part of equals/hashCode/toString.
    val info: ContentRecipeInfo = ContentRecipeInfo(name, version)

    /**
     * Version is fixed at 1, so ContentRecipeKey("x", 2) means implementation 2, not version 2.
     */
    constructor(name: String, implementation: Int?) : this(
        name, 1, implementation = implementation
    )
}
