package app.performers2

import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import favorites.FavoriteItem

/** The rows of the performers list. */
object StoreDelegate {

    /** One performer: name, subtitle, photos, order and whether it is in "MyPerformers". */
    data class PerformerListItem(
        @JvmField val id: String,
        @JvmField val name: String,
        @JvmField val subtitle: String?,
        @JvmField val photos: List<String>,
        @JvmField val order: Int?,
        @JvmField val isFavorite: Boolean?,
    ) : FavoriteItem<String> {
        override val itemId: String get() = id
    }

    /** The widgets of one widget cell, at [position] among the rows. */
    data class PerformerSection(
        @JvmField val position: Int,
        @JvmField val widgets: List<WidgetCollectionView.WidgetItem>,
    )
}
