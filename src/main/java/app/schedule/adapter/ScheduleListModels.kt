package app.schedule.adapter

import android.graphics.Rect
import java.time.ZonedDateTime

/** The timeline's models: a schedule row (one item in one slot) and a laid-out item of a given type. */
object ScheduleListModels {

    /**
     * One schedule item in its slot on the timeline. [displayEndDate] is set by the layout pass
     * (at least 30 minutes after the start); [displayEnd] falls back to the end, then the start.
     */
    data class ScheduleRow(
        @JvmField val itemId: Long,
        @JvmField val name: String?,
        @JvmField val stageId: Long?,
        @JvmField val stageName: String?,
        @JvmField val slotOrder: Int?,
        @JvmField val favorite: Boolean,
        @JvmField val startDate: ZonedDateTime,
        @JvmField val endDate: ZonedDateTime?,
        @JvmField val slotId: Long = itemId,
    ) {
        val id: Long get() = itemId

        /** The names the timeline's view holder and comparators read. */
        @JvmField val title: String? = name
        @JvmField val sortTitle: String? = name
        @JvmField val isSelected: Boolean = favorite
        @JvmField val startTime: ZonedDateTime = startDate
        @JvmField val endTime: ZonedDateTime? = endDate

        var displayEndDate: ZonedDateTime? = null

        fun displayEnd(): ZonedDateTime = displayEndDate ?: endDate ?: startDate
    }

    /** What the timeline lays out at a position. */
    enum class ItemType { STAGE, EVENT, HOUR_BACKGROUND, HOUR_SEPARATOR, HOUR, BACKGROUND_PANEL, TIMELINE_CURSOR, HOURLINE_CURSOR }

    data class Item(
        @JvmField val type: ItemType,
        @JvmField val rect: Rect,
        @JvmField val hoverable: Boolean,
        @JvmField val drawStageShadow: Boolean,
    ) {
        /** The names the timeline's layout manager reads: moves with horizontal / vertical scrolling. */
        val fixedX: Boolean get() = hoverable
        val fixedY: Boolean get() = drawStageShadow
    }
}
