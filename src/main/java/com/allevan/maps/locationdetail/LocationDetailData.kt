/*
 * Carries a location id and an analytics screen name, implementing Codec by handing back the
 * kotlinx-generated serializer.
 */
package com.allevan.maps.locationdetail

import serialization.codec.Codec
import kotlinx.serialization.Serializable

@Serializable
data class LocationDetailData(
    @JvmField val locationId: String,
    @JvmField val analytics: Analytics,
) : Codec<LocationDetailData> {
    @Serializable
    class Analytics(val screenName: String)

    override fun serializer() = Companion.serializer()
}
