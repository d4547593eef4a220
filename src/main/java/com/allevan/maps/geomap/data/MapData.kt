package com.allevan.maps.geomap.data

import com.allevan.lorroren.color.Color
import com.allevan.lorroren.navigation.route.Route
import com.google.android.gms.maps.model.LatLng
import app.recipe2.ColorSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * The geo map's GeoJSON feature collection. Point features become pins; a feature's properties say
 * which route its tap opens, which tags filters test, at which zoom levels it shows and how its pin
 * is drawn.
 */
@Serializable
data class MapData(
    @JvmField val features: List<Feature> = emptyList(),
) {
    @Serializable
    data class Feature(
        @JvmField val id: String? = null,
        @JvmField val geometry: Geometry,
        @JvmField val properties: Properties = Properties(),
    )

    /** GeoJSON geometry; [coordinates] are [longitude, latitude] pairs, nested as the type says. */
    @Serializable
    data class Geometry(
        @JvmField val type: GeometryType,
        @JvmField val coordinates: JsonElement,
    ) {
        /** A Point's position; for other types, their first position. */
        fun position(): LatLng = positions().first()

        /** Every position of the geometry, in order (a Polygon's rings one after the other). */
        fun positions(): List<LatLng> = flatten(coordinates)

        private fun flatten(element: JsonElement): List<LatLng> {
            val array = element.jsonArray
            val first = array.firstOrNull() ?: return emptyList()
            return if (first is JsonArray) array.flatMap { flatten(it) }
            else listOf(LatLng(array[1].jsonPrimitive.double, array[0].jsonPrimitive.double))
        }
    }

    @Serializable
    enum class GeometryType { Point, LineString, Polygon, MultiPoint, MultiLineString, MultiPolygon }

    @Serializable
    data class Properties(
        @JvmField val name: String? = null,
        @JvmField val route: Route? = null,
        @JvmField val tags: List<String> = emptyList(),
        @JvmField val zoomLevel: ZoomLevel? = null,
        @JvmField val style: Style? = null,
    )

    /** The zoom levels at which a feature shows; a missing bound is open. Both bounds are inclusive. */
    @Serializable
    data class ZoomLevel(
        @JvmField val min: Int? = null,
        @JvmField val max: Int? = null,
    )

    /** How a pin is drawn: [type] "nativePin" or "dot"; colours default to the theme's marker/glyph. */
    @Serializable
    data class Style(
        @JvmField val type: String? = null,
        @JvmField @Serializable(with = ColorSerializer::class) val markerColor: Color? = null,
        @JvmField @Serializable(with = ColorSerializer::class) val glyphColor: Color? = null,
    )
}
