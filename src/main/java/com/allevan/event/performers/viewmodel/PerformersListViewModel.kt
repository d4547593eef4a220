package com.allevan.event.performers.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import serialization.codec.Codec
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import app.widgets.WidgetRegistry2 as WidgetRegistry
import app.localization.Translator
import repository.PerformerRepository as PerformersRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import favorites.FavoritesCollection as FavoritesDataSource
import java.util.LinkedHashMap
import java.util.Locale
import androidx.fragment.app.Fragment
import app.performers3.PerformersTagsFlow
import app.performers3.`PerformersListViewModel$getPerformerItemsAlphabetically$1`
import com.allevan.event.performers.Performer
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import filter.FilteringBarData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class PerformersListViewModel(
    val repository: PerformersRepository,
    @JvmField val filteringHandler: FilteringHandler,

    private val widgetRegistry: WidgetRegistry,
    private val translator: Translator,
    private val selectableItemsDataSource: FavoritesDataSource<String>,
    private val defaultLocale: Locale
) : ViewModel() {

    // Emits once for every change of the filtering
    val filteringFlow: Flow<Unit> =
        filteringHandler.filterFlow.shareIn(viewModelScope, SharingStarted.Eagerly).map { }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     * LinkedHashMap iterates in insertion order, so sections follow the order positions were
     * added, not numeric order.
     */
    lateinit var sectionsByPosition: LinkedHashMap<Int, List<WidgetCollectionView.WidgetItem>>

    // The names the decompiled list lambda and the fragment read.
    @JvmField internal val focusedLabel: FavoritesDataSource<String> = selectableItemsDataSource
    @JvmField internal val tracker: Translator = translator
    @JvmField internal val dataSource: WidgetRegistry = widgetRegistry
    @JvmField internal val locale: Locale = defaultLocale
    @JvmField var widgetsByPosition: LinkedHashMap<Int, List<WidgetCollectionView.WidgetItem>>? = null

    /** The filtering handler (mode, filter, filtering bar). */
    val handler: FilteringHandler get() = filteringHandler

    /** The "MyPerformers" collection the rows' hearts add to and remove from. */
    val favorites: FavoritesDataSource<String> get() = selectableItemsDataSource

    /** One Unit each time the filter changes (the fragment goes back to the top). */
    val filteredFlow: Flow<Unit> get() = filteringFlow

    /** The filtering bar's data for [fragment]'s screen [screenName]. */
    fun createFilteringView(fragment: Fragment, screenName: String): FilteringBarData =
        filteringHandler.createFilteringView(fragment, screenName)

    /**
     * The list's rows: the performers that pass the current filter (only favourites in
     * MY_FAVORITES mode) sorted by order, then name, with the widget cells of [widgets] spliced
     * in. Built again when the filter or the favourites change.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    fun listItems(widgets: List<WidgetCollectionCellLayoutData>?): Flow<List<Any>> {
        val tagsFlow = PerformersTagsFlow(this)
        return combine(
            selectableItemsDataSource.getItemsFlow(),
            filteringHandler.filterFlow.flatMapLatest { filter -> flow<List<Performer>> { with(tagsFlow) { invoke(filter) } } },
            `PerformersListViewModel$getPerformerItemsAlphabetically$1`(widgets, this, null) as suspend (Set<String>, List<Performer>) -> List<Any>,
        )
    }

    @Serializable
    data class SavedFiltering(
        val mode: FilteringHandler.Mode,
        val filteringInfo: FilteringInfo
    ) : Codec<SavedFiltering> {
        // Returns the plugin-generated serializer, so encoding covers both mode and filteringInfo,
        // and each of them must itself be serializable.
        override fun serializer(): KSerializer<SavedFiltering> = Companion.serializer()
    }
}
