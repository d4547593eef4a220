/*
 * Holds a serializable, mutable list of states that starts with one created entry by default, and
 * reads recipe keys from its first processed entry.
 */
package com.allevan.core.content.manager

import serialization.codec.Codec
import com.allevan.core.content.recipe.ContentRecipeKey
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public class StateHistory(
    @SerialName("_states")
    val states: MutableList<State> = mutableListOf(State.Created(0)),
) : Codec<StateHistory> {

    override fun serializer(): KSerializer<StateHistory> = Companion.serializer()

    /**
     * Returns null when no processed entry exists; any later processed entries are ignored.
     */
    public fun getProcessedRecipeKeys(): Set<ContentRecipeKey>? {
        return states.filterIsInstance<State.Processed>().firstOrNull()?.recipeKeys
    }

}
