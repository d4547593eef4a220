/*
 * Turns a live FilteringState into a serializable snapshot by copying its predicate and rebuilding
 * each filter entry as a FilterInfo value, then exposes the generated serializer through Codec.
 */
package com.allevan.lorroren.filtering

import serialization.codec.Codec
import app.filtering2.FilteringState
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Serializable snapshot of a [FilteringState].
 *
 * @property filters map of filter names and filter data specific to the filter type.
 * */
@Serializable
data class FilteringInfo(
    val predicate: FilteringPredicate,
    val filters: Map<String, FilterInfo> = mapOf()
) : Codec<FilteringInfo> {

    /**
     * Map keys stay the same; each check box entry becomes a FilterInfo.CheckBox carrying its
     * label, operator and index, with every option wrapped in an Option.
     */
    constructor(state: FilteringState) : this(
        predicate = state.predicate,
        filters = state.filters.mapValues { (_, entry) ->
            when (entry) {
                is FilteringState.FilterEntry.CheckBoxEntry -> FilterInfo.CheckBox(
                    label = entry.label,
                    operator = entry.operator,
                    options = entry.options.map { option ->
                        FilterInfo.CheckBox.Option(option = option)
                    },
                    index = entry.index
                )
            }
        }
    )

    /**
     * Returns the serializer that the serialization plugin generates on the companion.
     */
    override fun serializer(): KSerializer<FilteringInfo> = Companion.serializer()
}
