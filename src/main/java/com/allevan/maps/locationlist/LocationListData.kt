package com.allevan.maps.locationlist

import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

/**
 * The "Maps.LocationsList" feature's params: the [title], the [filtering] of the list (its filter bar), whether
 * rows show images, the search icon's route link, the route link a row's tap opens ([onLocationTap], the
 * location detail when absent) and widget [collections] placed between the rows at their cells.
 */
@Serializable
data class LocationListData(
    @JvmField val analytics: Analytics,
    @JvmField val filtering: FilteringInfo? = null,
    @JvmField val title: String? = null,
    @JvmField val displayImages: Boolean = false,
    @JvmField val search: Search? = null,
    @JvmField val onLocationTap: String = "",
    @JvmField val collections: List<WidgetCollectionCellData>? = null,
) : Codec<LocationListData> {

    @Serializable
    data class Analytics(@JvmField val screenName: String) {
        /** The screen's analytics name. */
        val name: String get() = screenName
    }

    /** The search icon; [onTapRouteLink] is the route link it opens. */
    @Serializable
    data class Search(@JvmField val onTapRouteLink: String)

    override fun serializer(): KSerializer<LocationListData> = Companion.serializer()
}
