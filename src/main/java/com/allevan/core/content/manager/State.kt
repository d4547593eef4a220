package com.allevan.core.content.manager

import com.allevan.core.content.recipe.ContentRecipeInfo
import com.allevan.core.content.recipe.ContentRecipeKey
import kotlinx.serialization.Serializable

/**
 * The steps a content goes through: created, opened (archive unpacked), processed (each recipe's folder
 * prepared), applied (each recipe's holder filled), cleaned (files discarded). The Int of a running step is
 * its progress in percent.
 */
@Serializable
sealed class State {
    @Serializable
    data class Created(val progress: Int) : State()

    @Serializable
    data class Opening(val progress: Int) : State()

    @Serializable
    data object OpeningFailed : State()

    /** [recipes]: the recipes whose folders the archive holds. */
    @Serializable
    data class Opened(val recipes: Set<ContentRecipeInfo>) : State()

    @Serializable
    data class Processing(val progress: Int) : State()

    @Serializable
    data object ProcessingFailed : State()

    @Serializable
    data class Processed(val recipeKeys: Set<ContentRecipeKey>) : State()

    @Serializable
    data class Applying(val progress: Int) : State()

    @Serializable
    data object ApplyingFailed : State()

    @Serializable
    data class Applied(val recipeKeys: Set<ContentRecipeKey>) : State()

    @Serializable
    data object Cleaned : State()
}
