package com.allevan.event.performers.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import serialization.codec.Codec
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import app.widgets.WidgetRegistry
import app.localization.Translator
import jb.PerformersRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import yc.FavoritesDataSource
import java.util.LinkedHashMap
import java.util.Locale

internal class PerformersListViewModel(
    private val repository: PerformersRepository,
    private val filteringHandler: FilteringHandler,

    private val widgetRegistry: WidgetRegistry,
    private val translator: Translator,
    private val selectableItemsDataSource: FavoritesDataSource<String>,
    private val defaultLocale: Locale
) : ViewModel() {

    // Emits once for every change of the filtering
    val filteringFlow: Flow<Unit> =
        filteringHandler.filteringFlow.shareIn(viewModelScope, SharingStarted.Eagerly).map { }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     * LinkedHashMap iterates in insertion order, so sections follow the order positions were
     * added, not numeric order.
     */
    lateinit var sectionsByPosition: LinkedHashMap<Int, List<WidgetCollectionView.WidgetItem>>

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
