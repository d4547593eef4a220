package com.allevan.core.conditions

import conditions.ParsedCondition
import globals.componentResolver
import injection.ParametersHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import parameters.ConditionParameter
import qualifiers.NoQualifier

//region Condition
public class AppVersionCondition : ParsedCondition<AppVersionCondition.AppVersionData>(0) {
    override fun matchesParsed(parameter: AppVersionData): Boolean {
        // Exact, case-sensitive string match, so "20" matches only an entry of exactly "20". An
        // empty list never matches.
        return parameter.versions.contains(currentAppVersion)
    }

    override fun flowParsed(parameter: AppVersionData): Flow<Boolean> {
        // Emits one value and completes, because the version is a constant and cannot change while
        // collected.
        return flowOf(parameter.versions.contains(currentAppVersion))
    }

    override fun parseParameters(conditionParameters: JsonElement): AppVersionData {
        val json = componentResolver().resolve(Json::class, NoQualifier, ParametersHolder()) as Json
        return try {
            json.decodeFromJsonElement<AppVersionData>(conditionParameters)
        } catch (e: SerializationException) {
            componentResolver().logger.error(
                "JsonElement decoding of ${ConditionParameter.Companion.javaClass} went wrong: ${e.message}"
            )
            // Rethrown after logging, so malformed parameters fail the caller rather than giving a
            // default result.
            throw e
        }
    }

    // Version string of this build, looked up in the condition's version list
    private val currentAppVersion: String = "20"

    public companion object {
        /**
         * The single-argument Key constructor sets the version to 1.
         */
        public val KEY: ConditionInfo.Key = ConditionInfo.Key("Core.AppVersion")
    }

    //region Data
    @Serializable
    public data class AppVersionData(
        val versions: List<String>
    ) : ConditionParameter<AppVersionData> {
        override fun dataSerializer(): KSerializer<AppVersionData> = serializer()
    }
    //endregion
}
//endregion
