package com.allevan.maps.geomap

import com.allevan.lorroren.color.Color
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.maps.geomap.data.MapData
import app.recipe2.ColorSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serialization.codec.Codec

/**
 * The "Maps.GeoMap" feature's params: the GeoJSON [mapData], an optional [title] and tint [color],
 * [enabled] for the my-location button, the filters, the search button's route and analytics.
 */
@Serializable
data class GeoMapData(
    @JvmField val mapData: MapData,
    @JvmField val title: String? = null,
    @JvmField @Serializable(with = ColorSerializer::class) val color: Color? = null,
    @JvmField val enabled: Boolean = false,
    @SerialName("filtering") @JvmField val filteringInfo: FilteringInfo? = null,
    @JvmField val search: Search? = null,
    @JvmField val analytics: Analytics,
) : Codec<GeoMapData> {
    /** The search button; [text] is the route link it opens. */
    @Serializable
    data class Search(@JvmField val text: String)

    @Serializable
    data class Analytics(@JvmField val screenName: String)

    override fun serializer(): KSerializer<GeoMapData> = Companion.serializer()
}
