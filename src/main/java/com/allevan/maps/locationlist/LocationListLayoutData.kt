package com.allevan.maps.locationlist

import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

/** What the locations list screen shows (LocationListFeature builds it from LocationListData). */
@Serializable
data class LocationListLayoutData(
    @JvmField val analytics: LocationListData.Analytics,
    @JvmField val filteringInfo: FilteringInfo? = null,
    @JvmField val title: String? = null,
    @JvmField val displayImages: Boolean = false,
    @JvmField val search: Search? = null,
    @JvmField val detailRoute: String = "",
    @JvmField val cells: List<WidgetCollectionCellLayoutData>? = null,
    @JvmField val redirectionHash: RedirectionHash,
) : Codec<LocationListLayoutData> {

    /** The search icon; [onTapRouteLink] is the route link it opens. */
    @Serializable
    data class Search(@JvmField val onTapRouteLink: String) {
        companion object
    }

    /** The screen as the filtering bar names it. */
    val screenInfo: LocationListData.Analytics get() = analytics

    override fun serializer(): KSerializer<LocationListLayoutData> = Companion.serializer()
}
