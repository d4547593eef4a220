/*
 * Decides whether a query decoded from the condition parameters resolves to a truthy value within
 * the JSON held in the parameters state flow. Callers assign parameters.value. matchesParsed
 * checks once against the current value, while flowParsed re-runs the check on each new value the
 * state flow emits. Until something is assigned, queries resolve against JsonNull.
 */
package com.allevan.core.conditions

import serialization.codec.Codec
import serialization.codec.decodeFromJsonElement
import conditions.ParsedCondition
import json.parse.JsonPathParser
import json.parse.JsonElementsKt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

internal class MetadataQueryCondition : ParsedCondition<MetadataQueryCondition.MetadataQueryData>(0) {

    companion object {
        @JvmField
        val key = ConditionInfo.Key("Core.MetadataQuery")
    }

    /**
     * Shared mutable state read by matchesQuery. As a StateFlow it emits only when the new value
     * differs from the current one, so assigning an equal element does not re-trigger flowParsed.
     */
    @JvmField val parameters = MutableStateFlow<JsonElement>(JsonNull)

    @Serializable
    data class MetadataQueryData(val query: String) : Codec<MetadataQueryData> {
        override fun serializer(): KSerializer<MetadataQueryData> = Companion.serializer()
    }

    override fun matchesParsed(parameter: MetadataQueryData): Boolean = matchesQuery(parameter)

    /**
     * The emitted element is ignored. matchesQuery reads parameters.value directly and reparses
     * the query string on every emission.
     */
    override fun flowParsed(parameter: MetadataQueryData): Flow<Boolean> = parameters.map { matchesQuery(parameter) }

    override fun parse(conditionParameters: JsonElement): MetadataQueryData {
        // query has no default, so the JSON must contain it.
        return Codec.Companion.decodeFromJsonElement<MetadataQueryData>(conditionParameters)
    }

    // Evaluates the query against the current metadata.
    fun matchesQuery(parameter: MetadataQueryData): Boolean =
        JsonElementsKt.isTruthy(JsonPathParser.parse(parameter.query).resolve(parameters.value))
}
