package com.allevan.event.performers

import com.allevan.event.common.FavoriteConfig
import com.allevan.event.common.FavoritesEditing
import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.topbar.TopBarData
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The params of the feature "Event.PerformersList" as content writes them. PerformersListFeature
 * reads the fields by the names the decompiled feature uses, in the order of
 * [PerformersListLayoutData]'s constructor.
 */
@Serializable
class PerformersListData(
    @SerialName("statusBarStyle") @JvmField val statusBarStyle: DefaultColors.StatusBar.Style? = null,
    @SerialName("topBar") @JvmField val topBar: TopBarData? = null,
    /** The toolbar title (a localization key). */
    @SerialName("title") @JvmField val category: String? = null,
    /** The link a row opens, with "performerId" added. */
    @SerialName("detailLink") @JvmField val genre: String? = null,
    @SerialName("filtering") @JvmField val filter: FilteringInfo? = null,
    @SerialName("search") @JvmField val search: Search? = null,
    /** Whether rows show the heart. */
    @SerialName("favoritesEnabled") @JvmField val showAllFilters: Boolean = false,
    @SerialName("widgets") @JvmField val listHeader: List<WidgetCollectionCellData>? = null,
    @SerialName("favoritesEditing") @JvmField val favoritesEditing: FavoritesEditing? = null,
    @SerialName("favorites") @JvmField val favoriteConfig: FavoriteConfig? = null,
    @SerialName("analytics") @JvmField val analytics: Analytics,
) {
    /** The search icon's destination. */
    @Serializable
    class Search(@SerialName("destination") @JvmField val searchPlaceHolder: Route? = null)

    @Serializable
    class Analytics(@JvmField val screenName: String)
}
