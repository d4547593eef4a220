/*
 * Describes one archive at a given version and schema for a project, together with the states it
 * has passed through. Identity uses only project, version and schema, so archive and state history
 * never affect equality or hashing. The current state is the last entry in the history.
 */
package com.allevan.core.content.manager

import com.allevan.core.content.archive.ContentArchive
import com.allevan.core.content.recipe.ContentRecipeInfo
import com.allevan.core.content.recipe.ContentRecipeKey
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

@Serializable
class Content(
    val archive: ContentArchive,
    val version: Int,
    val schema: Int,
    val project: String,
) : Codec<Content> {
    val stateHistory: StateHistory = StateHistory()

    override fun serializer(): KSerializer<Content>
        = Content.serializer()

    val state: State
        get() = stateHistory.states.last()

    val recipeKeys: Set<ContentRecipeKey>
        get() = stateHistory.getProcessedRecipeKeys() ?: setOf()

    val openedRecipes: Set<ContentRecipeInfo>
        get() = stateHistory.states
            .filterIsInstance<State.Opened>()
            .lastOrNull()?.recipes ?: setOf()

    fun pushState(
        state: State
    ) {
        // Compares runtime classes only, so pushing an Opened while the last state is already
        // Opened is ignored even if its recipes differ.
        if (state::class != stateHistory.states.last()::class) {
            stateHistory.states.add(state)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Content) return false

        return project == other.project &&
            version == other.version &&
            schema == other.schema
    }

    override fun hashCode(): Int {
        // Mixes the same three fields as equals with the multiplier 31.
        var result = project.hashCode()
        result = 31 * result + version
        result = 31 * result + schema
        return result
    }

    override fun toString(): String {
        return "Content(archive=$archive, project='$project', currentState=$state)"
    }
}
