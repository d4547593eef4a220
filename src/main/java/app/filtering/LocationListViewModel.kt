package app.filtering

import app.localization.Translator
import app.locationlist.LocationListItems
import app.maps.MapsRepository2
import app.widgets.WidgetRegistry2
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The locations list's view model (LocationListModule binds it; the screen reads it as its FilteringViewModel):
 * the maps repository's locations that pass the list's filter, with the widget cells placed between them.
 */
class LocationListViewModel(
    @JvmField val mainRepository: MapsRepository2,
    resourceProvider: Translator,
    filteringHandler: FilteringHandler,
    @JvmField val widgetRegistry: WidgetRegistry2,
) : FilteringViewModel(mainRepository, resourceProvider, filteringHandler, widgetRegistry) {

    /** The list's rows, again on each filter change (LocationItemsContinuation builds them). */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun locationItemsFlow(cells: List<WidgetCollectionCellLayoutData>?): Flow<List<LocationListItems>> =
        filteringHandler.filterFlow.mapLatest { predicate ->
            @Suppress("UNCHECKED_CAST")
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                LocationItemsContinuation(this, cells, null).invoke(predicate, continuation)
            } as List<LocationListItems>
        }
}
