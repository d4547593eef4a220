/*
 * Holds what the activities list screen shows as one kotlinx-serializable value. Through Codec,
 * the value hands out its own serializer, so code that stores it in or reads it from fragment
 * arguments needs no separate serializer lookup. Most fields are nullable, and the nested Search
 * carries only the search icon's optional route.
 */
package com.allevan.event.activity

import com.allevan.event.common.FavoriteConfig
import com.allevan.event.common.FavoritesEditing
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

/**
 * What ActivitiesListFragment shows, built by ActivitiesListFeature from [ActivitiesListData] (by
 * position) and kept in the fragment's arguments.
 */
@Serializable
data class ActivitiesListLayoutData(
    val title: String?,
    val detailsLayout: String?,
    val filtering: FilteringInfo?,
    val search: Search?,
    val favoritesEnabled: Boolean,
    val widgets: List<WidgetCollectionCellLayoutData>?,
    val favoritesEditing: FavoritesEditing?,
    val favorites: FavoriteConfig?,
    val tracking: ActivitiesListData.Analytics,
    val redirectionHash: RedirectionHash,
) : Codec<ActivitiesListLayoutData> {

    /**
     * Returns the serializer that the serialization plugin put on the companion, so a Codec user
     * can encode and decode this class without naming its type.
     */
    override fun serializer(): KSerializer<ActivitiesListLayoutData> = Companion.serializer()

    /**
     * Search must be serializable too, because the outer generated serializer encodes it as a
     * field; a null destination stays null.
     */
    @Serializable
    data class Search(@JvmField val destination: Route?)
}
