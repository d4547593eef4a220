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
import time.Clock
import app.widgets.WidgetRegistry2
import java.util.Locale

class ActivitiesListViewModel(
    val repository: ContentActivityStore,
    val filteringHandler: FilteringHandler,
    val dataSource: WidgetRegistry2,
    val storage: Translator,
    val clock: Clock<Long>,
    val locale: Locale,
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
