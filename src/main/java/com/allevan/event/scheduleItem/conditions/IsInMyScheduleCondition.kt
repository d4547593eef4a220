/*
 * Checks whether a schedule item is among the favorites in a FavoritesCollection of Long ids,
 * either once or as a live Boolean flow. The condition's JSON parameters are parsed into
 * MyScheduleData, which carries the item id that both checks test for membership. KEY is the
 * identifier string for this condition.
 */
package com.allevan.event.scheduleItem.conditions

import com.allevan.core.conditions.ConditionInfo
import conditions.ParsedCondition
import favorites.FavoritesCollection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import serialization.codec.Codec
import serialization.codec.decodeFromJsonElement

class IsInMyScheduleCondition(private val manager: FavoritesCollection<Long>) :
    ParsedCondition<IsInMyScheduleCondition.MyScheduleData>() {

    override fun matchesParsed(parameter: MyScheduleData): Boolean =
        parameter.scheduleItemId in manager.getItemIds()

    /**
     * The flow emits one Boolean for each emission of the favorites flow, so an unchanged result
     * can repeat, because map does not drop duplicates.
     */
    override fun flowParsed(parameter: MyScheduleData): Flow<Boolean> =
        manager.getItemsFlow().map { parameter.scheduleItemId in it }

    // Decodes with the injected Json instance; a SerializationException is logged and rethrown
    override fun parse(conditionParameters: JsonElement): MyScheduleData =
        Codec.Companion.decodeFromJsonElement<MyScheduleData>(conditionParameters)

    @Serializable
    class MyScheduleData(val scheduleItemId: Long) : Codec<MyScheduleData> {
        override fun serializer(): KSerializer<MyScheduleData> = Companion.serializer()

        // Equality and hashCode depend only on scheduleItemId, so two parsed parameters with the
        // same id are interchangeable as keys.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MyScheduleData) return false

            if (scheduleItemId != other.scheduleItemId) return false

            return true
        }

        override fun hashCode(): Int {
            return scheduleItemId.hashCode()
        }

        override fun toString(): String {
            return "MyScheduleData(scheduleItemId=$scheduleItemId)"
        }
    }

    companion object {
        @JvmField val KEY = ConditionInfo.Key("Event.IsInMySchedule")
    }
}
