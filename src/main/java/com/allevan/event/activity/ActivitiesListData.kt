package com.allevan.event.activity

import com.allevan.event.common.FavoriteConfig
import com.allevan.event.common.FavoritesEditing
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The params of the feature "Event.ActivitiesList" as content writes them. ActivitiesListFeature
 * reads the fields by the letters the decompiled feature uses, in the order of
 * [ActivitiesListLayoutData]'s constructor.
 */
@Serializable
class ActivitiesListData(
    /** The toolbar title (a localization key). */
    @SerialName("title") @JvmField val a: String? = null,
    /** The link a card opens, with "activityId" added. */
    @SerialName("detailLink") @JvmField val b: String? = null,
    @SerialName("filtering") @JvmField val c: FilteringInfo? = null,
    @SerialName("search") @JvmField val d: Search? = null,
    /** Whether cards show the heart. */
    @SerialName("favoritesEnabled") @JvmField val e: Boolean = false,
    @SerialName("widgets") @JvmField val f: List<WidgetCollectionCellData>? = null,
    @SerialName("favoritesEditing") @JvmField val g: FavoritesEditing? = null,
    @SerialName("favorites") @JvmField val h: FavoriteConfig? = null,
    @SerialName("analytics") @JvmField val i: Analytics,
) {
    /** The search icon's destination. */
    @Serializable
    class Search(@SerialName("destination") @JvmField val a: Route? = null)

    @Serializable
    class Analytics(@SerialName("screenName") @JvmField val a: String) {
        /** The name the list's screen_view carries. */
        val screenName: String get() = a
    }
}
