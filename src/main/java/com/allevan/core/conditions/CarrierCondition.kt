/*
 * Decides whether the carrier string passed to the constructor is one of the carriers a condition
 * lists. parse decodes raw JSON parameters into CarrierData using the Json instance from
 * componentResolver. matchesParsed and flowParsed then test that list for the carrier.
 */
package com.allevan.core.conditions

import conditions.ParsedCondition
import geomap.componentResolver
import injection.ParametersHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import serialization.codec.Codec
import qualifiers.NoQualifier
import logging.error

//region Condition
public class CarrierCondition(
    private val carrier: String
) : ParsedCondition<CarrierCondition.CarrierData>(0) {
    override fun matchesParsed(parameter: CarrierData): Boolean {
        // The check is case-sensitive and exact, so with carrier "abc" the list ["ABC"] does not
        // match. An empty list never matches.
        return parameter.carriers.contains(carrier)
    }

    override fun flowParsed(parameter: CarrierData): Flow<Boolean> {
        // A one-shot flow that emits the membership result once and then completes.
        return flowOf(parameter.carriers.contains(carrier))
    }

    override fun parse(conditionParameters: JsonElement): CarrierData {
        val json = componentResolver().get<Json>()
        return try {
            json.decodeFromJsonElement<CarrierData>(conditionParameters)
        } catch (e: SerializationException) {
            componentResolver().logger.error(
                "JsonElement decoding of ${Codec.Companion.javaClass} went wrong: ${e.message}"
            )
            // Rethrown after logging, so decoding failures still reach the caller.
            throw e
        }
    }

    public companion object {
        public val KEY: ConditionInfo.Key = ConditionInfo.Key("Core.Carrier")
    }

    //region Data
    @Serializable
    public data class CarrierData(
        val carriers: List<String>
    ) : Codec<CarrierData> {
        override fun serializer(): KSerializer<CarrierData> = Companion.serializer()
    }
    //endregion
}
//endregion
