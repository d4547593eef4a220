/*
 * Decides whether this build's version string is one of the versions a condition lists. parse
 * turns raw JSON parameters into AppVersionData using the Json instance from componentResolver.
 * matchesParsed and flowParsed then test that list for currentAppVersion.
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
public class AppVersionCondition : ParsedCondition<AppVersionCondition.AppVersionData>(0) {
    override fun matchesParsed(parameter: AppVersionData): Boolean {
        // Strings must match exactly, so ["1.0"] does not match "1.00", and an empty list never
        // matches.
        return parameter.versions.contains(currentAppVersion)
    }

    override fun flowParsed(parameter: AppVersionData): Flow<Boolean> {
        // Emits one value and then completes. The list and the version are both fixed, so no later
        // change is emitted.
        return flowOf(parameter.versions.contains(currentAppVersion))
    }

    override fun parse(conditionParameters: JsonElement): AppVersionData {
        val json = componentResolver().get<Json>()
        return try {
            json.decodeFromJsonElement<AppVersionData>(conditionParameters)
        } catch (e: SerializationException) {
            componentResolver().logger.error(
                "JsonElement decoding of ${Codec.Companion.javaClass} went wrong: ${e.message}"
            )
            // The error is logged and then rethrown, so bad parameters still fail the caller.
            throw e
        }
    }

    // Version string of this build, looked up in the condition's version list
    private val currentAppVersion: String = "20"

    public companion object {
        public val KEY: ConditionInfo.Key = ConditionInfo.Key("Core.AppVersion")
    }

    //region Data
    @Serializable
    public data class AppVersionData(
        val versions: List<String>
    ) : Codec<AppVersionData> {
        override fun serializer(): KSerializer<AppVersionData> = Companion.serializer()
    }
    //endregion
}
//endregion
