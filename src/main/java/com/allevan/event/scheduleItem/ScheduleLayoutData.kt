/*
 * Holds what the schedule screen shows as one kotlinx-serializable value. It reuses ScheduleData's
 * Reminders, Timeline and Analytics types and adds a RedirectionHash. Through Codec, the value
 * hands out its own serializer for fragment arguments. myScheduleName is the only non-nullable
 * string; Search wraps an optional route.
 */
package com.allevan.event.scheduleItem

import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

/**
 * What the schedule screen shows, built by ScheduleFeature from [ScheduleData] (in this
 * constructor's order) and kept in the fragment's arguments.
 */
@Serializable
data class ScheduleLayoutData(
    val title: String?,
    val showsFavorites: Boolean,
    val showsFilters: Boolean,
    val myScheduleEditingInfo: MyScheduleEditingInfo?,
    val subtitle: String?,
    val emptyImage: String?,
    val filteringInfo: FilteringInfo?,
    val reminders: ScheduleData.Reminders?,
    val myScheduleName: String,
    val timeline: ScheduleData.Timeline?,
    val search: Search?,
    val widgetCells: List<WidgetCollectionCellLayoutData>?,
    val analytics: ScheduleData.Analytics,
    val redirectionHash: RedirectionHash,
) : Codec<ScheduleLayoutData> {

    /**
     * Returns the plugin-generated serializer from the companion, so Codec users encode and decode
     * this class without naming its type.
     */
    override fun serializer(): KSerializer<ScheduleLayoutData> = Companion.serializer()

    /** The search icon's destination. */
    @Serializable
    data class Search(@JvmField val query: Route?) {
        // The explicit companion object gives Search a place where the plugin puts serializer()
        // and where extension functions on Search.Companion can be declared.
        companion object
    }
}
