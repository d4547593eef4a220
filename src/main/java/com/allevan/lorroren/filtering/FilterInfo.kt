package com.allevan.lorroren.filtering

import filtering.FilterInfoSerializer
import filtering.FilteringPredicateSerializer
import app.filtering2.FilteringState
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Describes the available filter fields of a Screen.
 */
@Serializable(with = FilterInfoSerializer::class)
sealed class FilterInfo {

    @Serializable
    data class CheckBox(
        val label: String,
        @Serializable(with = FilteringPredicate.OperatorSerializer::class)
        val operator: FilteringPredicate.Operator,
        val options: List<Option>,
        val index: Int,
    ) : FilterInfo() {

        @Required
        val type = "checkbox"

        /**
         * A checkbox option.
         *
         * @property label The option label.
         * @property predicate The option predicate.
         * @property isActive If the option is currently active.
         */
        @Serializable
        data class Option(
            val label: String,
            @Serializable(with = FilteringPredicateSerializer::class)
            val predicate: FilteringPredicate,
            val isActive: Boolean = false
        ) {
            /**
             * Copies an option from the filtering state. Its selected flag becomes isActive, so
             * the current choice carries over.
             */
            constructor(option: FilteringState.FilterEntry.CheckBoxEntry.CheckBoxOption) :
                this(option.label, option.predicate, option.selected)
        }
    }
}
