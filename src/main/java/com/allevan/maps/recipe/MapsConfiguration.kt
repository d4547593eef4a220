package com.allevan.maps.recipe

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

/**
 * The maps recipe's configuration ("maps/configuration.json"): every location by its id. The geo map,
 * the locations list, the location detail and the maps search read it through the one MapsRepository.
 */
@Serializable
data class MapsConfiguration(
    @JvmField val locations: Map<String, LocationDetailConfigurationData> = emptyMap(),
) : Codec<MapsConfiguration> {
    override fun serializer(): KSerializer<MapsConfiguration> = Companion.serializer()
}
