package com.allevan.event.activity.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import serialization.codec.Codec
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import app.content.ContentActivityStore
import flows.shareInScope
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.localization.Translator
import favorites.FavoritesCollection
import app.widgets.WidgetRegistry2
import java.util.Locale
import activitylist.ListItem
import app.activity.AlphabeticalActivityItems
import app.activity.activitiesByTagsLambda
import com.allevan.event.activity.content.ContentActivity
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class ActivitiesListViewModel(
    val repository: ContentActivityStore,
    @JvmField val filteringHandler: FilteringHandler,
    @JvmField val dataSource: WidgetRegistry2,
    @JvmField val storage: Translator,
    @JvmField val clock: FavoritesCollection<Long>,
    @JvmField val locale: Locale,
) : ViewModel() {

    /**
     * Accessing this before it is assigned throws UninitializedPropertyAccessException.
     * LinkedHashMap keeps sections in the order they were inserted, so iteration follows that
     * order rather than key order.
     */
    lateinit var widgetsBySection: LinkedHashMap<Int, List<WidgetCollectionView.WidgetItem>>

    // Emits Unit for every value of the handler's shared filter flow.
    val filteredFlow = filteringHandler
        .filterFlow
        .shareInScope(viewModelScope)
        .map { }

    /** What the fragment collects to go back to the top: one Unit each time the filter changes. */
    val filteringFlow: Flow<Unit> get() = filteredFlow

    /** The "MyActivities" collection the cards' hearts add to and remove from. */
    val favoritesFlow: FavoritesCollection<Long> get() = clock

    /**
     * The list's rows: the activities that pass the current filter, as cards sorted by order, then
     * name (only favourites in MY_FAVORITES mode), with the widget cells of [widgets] spliced in.
     * Built again when the filter or the favourites change.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    fun itemsFlow(widgets: List<WidgetCollectionCellLayoutData>?): Flow<List<ListItem>> =
        combine(
            clock.getItemsFlow(),
            filteringHandler.filterFlow.flatMapLatest { filter -> flow<List<ContentActivity>> { activitiesByTagsLambda(this@ActivitiesListViewModel, filter) } },
            AlphabeticalActivityItems(this, widgets, null) as suspend (Set<Long>, List<ContentActivity>) -> List<ListItem>,
        )

    @Serializable
    internal data class SavedFiltering(
        val mode: FilteringHandler.Mode,
        val filteringInfo: FilteringInfo,
    ) : Codec<SavedFiltering> {
        /**
         * Returns the plugin-generated serializer so Codec can encode and decode this class.
         */
        override fun serializer(): KSerializer<SavedFiltering>
            = Companion.serializer()
    }
}
