package com.allevan.maps.geomap

import com.allevan.lorroren.color.Color
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.maps.geomap.data.MapData
import app.recipe2.ColorSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

/**
 * What the geo map screen shows, stored under its [redirectionHash] (GeoMapLayoutStore) so the
 * fragment finds it again from the hash alone: GeoMapData plus the feature's own [featureInfo].
 */
@Serializable
data class GeoMapLayoutData(
    @JvmField val mapData: MapData,
    @JvmField val search: Search? = null,
    @JvmField val title: String? = null,
    @JvmField @Serializable(with = ColorSerializer::class) val color: Color? = null,
    @JvmField val enabled: Boolean = false,
    @JvmField val filteringInfo: FilteringInfo? = null,
    @JvmField val featureInfo: FeatureInfo,
    @JvmField val analytics: GeoMapData.Analytics,
    @JvmField val redirectionHash: RedirectionHash,
) : Codec<GeoMapLayoutData> {
    /** The search button; [action] is the route link it opens. */
    @Serializable
    data class Search(@JvmField val action: String)

    override fun serializer(): KSerializer<GeoMapLayoutData> = Companion.serializer()
}
