/*
 * Holds what the performers list screen shows as one kotlinx-serializable value. It covers the
 * status bar and top bar, title, row link, filtering, search, favourites settings, widgets and
 * analytics. Through Codec, the value hands out its own serializer for fragment arguments.
 * showFavorites is the only non-nullable flag; the nested Search carries only an optional route.
 */
package com.allevan.event.performers

import com.allevan.event.common.FavoriteConfig
import com.allevan.event.common.FavoritesEditing
import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.topbar.TopBarData
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

/**
 * What PerformersListFragment shows, built by PerformersListFeature from [PerformersListData] (by
 * position) and kept in the fragment's arguments.
 */
@Serializable
data class PerformersListLayoutData(
    val statusBar: DefaultColors.StatusBar?,
    val topBar: TopBarData?,
    val title: String?,
    /** The link a row opens. */
    val performerId: String?,
    val filtering: FilteringInfo?,
    val search: Search?,
    val showFavorites: Boolean,
    val widgets: List<WidgetCollectionCellLayoutData>?,
    val favoritesEditing: FavoritesEditing?,
    val favoriteConfig: FavoriteConfig?,
    val analytics: PerformersListData.Analytics,
    val redirectionHash: RedirectionHash,
) : Codec<PerformersListLayoutData> {

    /**
     * Returns the plugin-generated serializer from the companion, so Codec users encode and decode
     * this class without naming its type.
     */
    override fun serializer(): KSerializer<PerformersListLayoutData> = Companion.serializer()

    /**
     * Search must be serializable, since the outer generated serializer encodes it as a field; a
     * null destination stays null.
     */
    @Serializable
    data class Search(@JvmField val destination: Route?)
}
