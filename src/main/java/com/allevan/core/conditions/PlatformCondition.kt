/*
 * Matches only when the decoded platform string equals "android", ignoring case, so a value such
 * as "iOS" evaluates false. The answer depends only on the parameter and never changes. flowParsed
 * therefore emits that single value once and completes.
 */
package com.allevan.core.conditions

import serialization.codec.Codec
import serialization.codec.decodeFromJsonElement
import conditions.ParsedCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

internal class PlatformCondition : ParsedCondition<PlatformCondition.PlatformData>(0) {

    companion object {
        @JvmField
        val key = ConditionInfo.Key("Core.Platform")
    }

    @Serializable
    data class PlatformData(val platform: String) : Codec<PlatformData> {
        override fun serializer(): KSerializer<PlatformData> = Companion.serializer()
    }

    override fun matchesParsed(parameter: PlatformData): Boolean {
        // The comparison is case-insensitive, so "Android" and "ANDROID" both match.
        return parameter.platform.equals("android", ignoreCase = true)
    }

    override fun flowParsed(parameter: PlatformData): Flow<Boolean> {
        // flowOf yields one fixed emission, so collectors never see a later update.
        return flowOf(parameter.platform.equals("android", ignoreCase = true))
    }

    override fun parse(conditionParameters: JsonElement): PlatformData {
        return Codec.Companion.decodeFromJsonElement<PlatformData>(conditionParameters)
    }
}
