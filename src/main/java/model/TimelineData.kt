package model

import android.util.SparseArray
import app.schedule.adapter.ScheduleListModels

/**
 * What the timeline's layout manager lays out, as the schedule's timeline adapter computes it
 * (ScheduleDataCollector): the rect of every adapter position in content coordinates, the stage
 * headers among them, and the content's size.
 */
interface TimelineData {
    /** The laid-out item kinds (the collector's ScheduleListModels.ItemType). */
    typealias Type = ScheduleListModels.ItemType

    /** The content's width: the x position of the timeline's end. */
    val leftMargin: Int

    /** The content's height: the lowest event's bottom plus the bottom padding. */
    val topMargin: Int

    /** Where a stuck stage header stops: below the hour row. */
    val stickyHeaderBottomMargin: Int

    /** A stage header's height. */
    val headerHeight: Int

    /** Every position's item (type, rect, fixedX/fixedY). */
    val scheduleItemModels: SparseArray<ScheduleListModels.Item>

    /** The stage headers' items by position. */
    val headerModels: SparseArray<ScheduleListModels.Item>

    /** How many positions are laid out. */
    fun childCount(): Int
}
