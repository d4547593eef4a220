/*
 * Evaluates whether a configured region id is, or is not, in the region set stored in local
 * storage. Parameters are decoded from JSON into LocationRegionConditionData. Both evaluation
 * paths compare against one shared StateFlow of stored ids: matchesParsed reads its current value
 * once, while flowParsed maps every update.
 */
package com.allevan.core.location

import app.install.UrlSubstituter
import app.utils.storageBundle
import com.allevan.core.conditions.ConditionInfo
import conditions.ParsedCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import serialization.codec.Codec
import serialization.codec.decodeFromJsonElement
import app.localstorage.LocationSettings as LocationBundle

class LocationRegionCondition(
    localStorage: UrlSubstituter
) : ParsedCondition<LocationRegionCondition.LocationRegionConditionData>(0) {

    @Serializable
    data class LocationRegionConditionData(
        @SerialName("region")
        val regionId: Int,
        @SerialName("inside")
        val isInside: Boolean
    ) : Codec<LocationRegionConditionData> {
        override fun serializer(): KSerializer<LocationRegionConditionData>
            = Companion.serializer()
    }

    companion object {
        @JvmField val KEY = ConditionInfo.Key("Core.Location.Region")
    }

    override fun parse(conditionParameters: JsonElement): LocationRegionConditionData {
        return Codec.Companion.decodeFromJsonElement(conditionParameters)
    }

    /**
     * Built once per instance from the given storage, so matchesParsed and flowParsed always read
     * the same stored set.
     */
    private val regions: StateFlow<Set<Int>> = LocationBundle(
        storageBundle(localStorage.localStorage)
    ).regions.flow

    override fun matchesParsed(parsedParameter: LocationRegionConditionData): Boolean {
        return matchesRegion(parsedParameter, regions.value)
    }

    // Matches when being in the region agrees with the expected inside/outside state.
    private fun matchesRegion(parsedParameter: LocationRegionConditionData, regions: Set<Int>): Boolean {
        // Example: regionId 7, isInside false, regions {3}: contains gives false, false == false,
        // so the condition matches.
        val isInside = parsedParameter.isInside == regions.contains(parsedParameter.regionId)
        return isInside
    }

    override fun flowParsed(parsedParameter: LocationRegionConditionData): Flow<Boolean> {
        // A StateFlow gives new collectors its current value first, so this emits an immediate
        // result, then one per later change.
        return regions.map { matchesRegion(parsedParameter, it) }
    }
}
