package com.allevan.event.scheduleItem

import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The params of the feature "Event.Schedule" as content writes them. ScheduleFeature reads the
 * fields by these names and hands them on to [ScheduleLayoutData]; [emptyTitle] holds the content's
 * "emptyImage" (the empty view's image; its texts are the event.schedule.*.empty translations) and
 * [emptyMessage] the content's "myScheduleName" (the screen name tracked for My Schedule).
 */
@Serializable
class ScheduleData(
    @JvmField val title: String? = null,
    @JvmField val showsFavorites: Boolean = false,
    @JvmField val showsFilters: Boolean = false,
    @SerialName("myScheduleEditing") @JvmField val myScheduleEditingInfo: MyScheduleEditingInfo? = null,
    @JvmField val subtitle: String? = null,
    @SerialName("emptyImage") @JvmField val emptyTitle: String? = null,
    @SerialName("myScheduleName") @JvmField val emptyMessage: String = "my_schedule",
    @SerialName("filtering") @JvmField val filteringInfo: FilteringInfo? = null,
    @JvmField val reminders: Reminders? = null,
    @JvmField val timeline: Timeline? = null,
    @JvmField val search: Search? = null,
    @SerialName("widgets") @JvmField val widgetCells: List<WidgetCollectionCellData>? = null,
    @JvmField val analytics: Analytics,
) {
    /** The reminders prompt: the feature id (AppConfig featureInfo) the icon and first add show. */
    @Serializable
    data class Reminders(@JvmField val permissionData: String? = null)

    /** The timeline mode: on/off, its empty image and the length of an item with no end. */
    @Serializable
    data class Timeline(
        @JvmField val enabled: Boolean = false,
        @JvmField val emptyImage: String? = null,
        @JvmField val defaultDurationMinutes: Long = 60,
    )

    /** The search icon's destination. */
    @Serializable
    class Search(@SerialName("destination") @JvmField val freeText: Route? = null)

    @Serializable
    data class Analytics(@JvmField val screenName: String)
}
