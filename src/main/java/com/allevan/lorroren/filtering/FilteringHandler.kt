package com.allevan.lorroren.filtering

import androidx.fragment.app.Fragment
import filter.FilteringBarData
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.Serializable

/**
 * Ties a screen's listing mode, its predicate flow and its filtering bar together.
 */
interface FilteringHandler {

    var mode: Mode

    /**
     * A flow of the latest [FilteringPredicate.Predicate] value
     * associated to the current filter rules.
     */
    val filterFlow: StateFlow<FilteringPredicate.Predicate>

    /**
     * The known filtering info.
     */
    val filteringInfo: FilteringInfo

    /**
     * Creates the [FilteringBarData] for the given [source].
     */
    fun createFilteringView(source: Fragment, container: String): FilteringBarData

    /**
     * The listing mode of this screen.
     */
    @Serializable
    enum class Mode {

        /**
         * Default state.
         */
        DEFAULT,

        /**
         * Constants are serialized by name, so renaming one changes the encoded values.
         */
        MY_FAVORITES;
    }
}
