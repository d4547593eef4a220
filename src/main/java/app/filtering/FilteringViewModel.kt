/*
 * Gives this view model a change signal for filtering. The filter flow from filteringHandler goes
 * through shareInWhileSubscribed on viewModelScope and is then wrapped in FilteredFlow, so
 * collectors get a Unit for each new predicate. cachedWidgets is an optional widget cache keyed by
 * Int.
 */
package app.filtering

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.localization.Translator
import app.maps.MapsRepository2
import app.widgets.WidgetRegistry2
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringPredicate
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import geomap.shareInWhileSubscribed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

open class FilteringViewModel(
    val widgetSource: MapsRepository2,
    @JvmField val resourceProvider: Translator,
    val filteringHandler: FilteringHandler,
    val scope: WidgetRegistry2,
) : ViewModel() {
    /** Emits [Unit] every time the upstream filter changes. */
    class FilteredFlow(private val upstream: Flow<FilteringPredicate.Predicate?>) : Flow<Unit> {
        /**
         * Drops each predicate, including null, and emits Unit instead, so downstream only learns
         * that an emission happened.
         */
        class FilteredFlowCollector(private val downstream: FlowCollector<Unit>) : FlowCollector<FilteringPredicate.Predicate?> {
            override suspend fun emit(value: FilteringPredicate.Predicate?) {
                downstream.emit(Unit)
            }
        }

        /**
         * Each collect call starts its own collection of upstream, with a new adapter around the
         * given collector.
         */
        override suspend fun collect(collector: FlowCollector<Unit>) {
            upstream.collect(FilteredFlowCollector(collector))
        }
    }

    /**
     * Null until something fills it; keys iterate in insertion order.
     */
    @JvmField var cachedWidgets: LinkedHashMap<Int, List<WidgetCollectionView.WidgetItem>>? = null
    /**
     * Built during construction, so filteringHandler.filterFlow must be usable as soon as the view
     * model exists.
     */
    val filterFlow = FilteredFlow(shareInWhileSubscribed(filteringHandler.filterFlow, viewModelScope))

}
