/*
 * Checks whether a performer is among the user's favorites. `parse` decodes the condition's JSON
 * parameters into `MyPerformersData`. `matchesParsed` then looks up its `performerId` once, and
 * `flowParsed` looks it up again on each emission of `favorites.observeAll()`.
 */
package com.allevan.event.performers.conditions

import serialization.codec.Codec
import serialization.codec.decodeFromJsonElement
import com.allevan.core.conditions.ConditionInfo
import conditions.ParsedCondition
import favorites.FavoritesCollection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

internal class IsInMyPerformersCondition(
    private val favorites: FavoritesCollection<String>
) : ParsedCondition<IsInMyPerformersCondition.MyPerformersData>() {

    /**
     * This is a one-off check that reflects the favorites only at call time, while `flowParsed`
     * recomputes whenever they change.
     */
    override fun matchesParsed(parameter: MyPerformersData): Boolean =
        parameter.performerId in favorites

    // Re-emits the parameter whenever the favorites change
    override fun flowParsed(parameter: MyPerformersData): Flow<Boolean> = favorites.observeAll()
        .map { parameter.performerId in it }

    /**
     * `performerId` has no default, so the JSON must contain it, for example
     * `{"performerId":"p1"}`.
     */
    override fun parse(conditionParameters: JsonElement): MyPerformersData =
        Codec.Companion.decodeFromJsonElement<MyPerformersData>(conditionParameters)

    @Serializable
    data class MyPerformersData(val performerId: String) : Codec<MyPerformersData> {
        // Hands back the generated serializer so that `Codec` can encode and decode this type.
        override fun serializer(): KSerializer<MyPerformersData> = Companion.serializer()
    }

    companion object {
        /**
         * Key identifying this condition type.
         */
        @JvmField val KEY = ConditionInfo.Key("Event.IsInMyPerformers")
    }
}
