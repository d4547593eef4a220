package app.locationlist

import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView

/** A row of the locations list: a location, or the widgets of a cell placed between the locations. */
sealed class LocationListItems {

    data class LocationItem(
        @JvmField val id: String,
        @JvmField val name: String,
        @JvmField val subtitle: String?,
        @JvmField val image: String?,
    ) : LocationListItems()

    data class CellSection(
        @JvmField val cell: Int,
        @JvmField val widgets: List<WidgetCollectionView.WidgetItem>,
    ) : LocationListItems()
}
