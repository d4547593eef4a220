/*
 * Decides a condition by reading a JSON value from local storage and checking whether a JSON path
 * query into it gives a truthy result. The parse method decodes the condition's JSON parameters
 * into a key and query pair. Both matchesParsed and flowParsed hand that pair to evaluateData,
 * which resolves the provider, reads and decodes the stored string, then resolves the query. The
 * flow emits one value, computed when flowParsed is called, so it does not follow later storage
 * changes.
 */
package com.allevan.core.localstorage

import app.install.StorageKey
import app.install.UrlSubstituter
import resolution.DependencyProvider
import com.allevan.core.conditions.ConditionInfo
import conditions.ParsedCondition
import json.parse.JsonPathParser
import json.parse.JsonElementsKt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import serialization.codec.Codec
import serialization.codec.decodeFromJsonElement
import serialization.codec.decodeFromString

internal class LocalStorageQueryCondition(val storageProvider: DependencyProvider<UrlSubstituter>) :
    ParsedCondition<LocalStorageQueryCondition.LocalStorageQueryConditionData>(0) {
    companion object {
        @JvmField
        val conditionKey = ConditionInfo.Key("Core.LocalStorageQuery")
    }

    fun evaluateData(parameter: LocalStorageQueryConditionData): Boolean {
        // The provider is resolved on every evaluation rather than held from construction.
        val storageProvider = storageProvider.get()

        // The stored entry's key is built from the parameter key and the current project's slug.
        val key = StorageKey(parameter.key)
            .instantiate(storageProvider.projectContext.projectSlug)
        // A missing value or one that decodes to null is treated as JSON null
        val element = storageProvider.localStorage.get(key)
            ?.let { Codec.Companion.decodeFromString<JsonElement?>(it) } ?: JsonNull

        // The query string is parsed again on each call.
        val path = JsonPathParser.parse(parameter.query)

        // When nothing is stored, the path is resolved against JsonNull and its result is still
        // tested for truthiness.
        return JsonElementsKt.isTruthy(path.resolve(element))
    }

    override fun flowParsed(parameter: LocalStorageQueryConditionData): Flow<Boolean> {
        return flowOf(evaluateData(parameter))
    }

    override fun matchesParsed(parameter: LocalStorageQueryConditionData): Boolean {
        return evaluateData(parameter)
    }

    override fun parse(conditionParameters: JsonElement): LocalStorageQueryConditionData {
        return Codec.Companion.decodeFromJsonElement<LocalStorageQueryConditionData>(conditionParameters)
    }

    @Serializable
    data class LocalStorageQueryConditionData(val key: String, val query: String) : Codec<LocalStorageQueryConditionData> {
        override fun serializer(): KSerializer<LocalStorageQueryConditionData>
            = Companion.serializer()
    }
}
