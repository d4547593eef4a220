/*
 * Checks whether the activity id given in a condition's JSON parameters is in a favorites
 * collection of ids. parse turns the JSON into MyActivityData, which matchesParsed checks once
 * against the current contents and flowParsed checks again on each emission of the collection's
 * flow.
 */
package com.allevan.event.activity.conditions

import serialization.codec.Codec
import serialization.codec.decodeFromJsonElement
import com.allevan.core.conditions.ConditionInfo
import conditions.ParsedCondition
import favorites.FavoritesCollection
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class IsInMyActivitiesCondition(
    val activityIdsProvider: FavoritesCollection<Long>,
) : ParsedCondition<IsInMyActivitiesCondition.MyActivityData>(0) {

    /**
     * Answers from the collection's contents at the moment of the call, so later changes need
     * flowParsed.
     */
    override fun matchesParsed(parameter: MyActivityData): Boolean =
        activityIdsProvider.contains(parameter.activityId)

    // Re-evaluates the condition each time the collection emits.
    override fun flowParsed(parameter: MyActivityData) =
        activityIdsProvider.flow.map { parameter.activityId in it }

    /**
     * The JSON must describe a MyActivityData object with a Long activityId.
     */
    override fun parse(conditionParameters: JsonElement): MyActivityData =
        Codec.Companion.decodeFromJsonElement(conditionParameters)

    @Serializable
    data class MyActivityData(
        val activityId: Long,
    ) : Codec<MyActivityData> {
        // Hands back the serializer generated for the Serializable annotation, so Codec-based
        // decoding can build this type.
        override fun serializer(): KSerializer<MyActivityData>
            = Companion.serializer()
    }

    companion object {
        /**
         * Identifies this condition by its string key.
         */
        @JvmField val key = ConditionInfo.Key("Event.IsInMyActivities")
    }
}
