/*
 * Holds the same location id and analytics as LocationDetailData plus a RedirectionHash, and
 * implements Codec through its kotlinx-generated serializer.
 */
package com.allevan.maps.locationdetail

import serialization.codec.Codec
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class LocationDetailLayoutData(
    val locationId: String,
    val analytics: LocationDetailData.Analytics,
    val redirectionHash: RedirectionHash,
) : Codec<LocationDetailLayoutData> {
    override fun serializer(): KSerializer<LocationDetailLayoutData> = Companion.serializer()
}
