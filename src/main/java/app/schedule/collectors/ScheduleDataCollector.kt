/*
 * Turns the view model's schedule data into a flat list and a laid-out timeline for
 * ScheduleFragment. ScheduleDataCollector restarts ViewDataCollector each time the fragment
 * reaches STARTED. ViewDataCollector combines the entries, the selected time slot and the builder
 * flow, runs them through ScheduleViewDataFlow and ScheduleItemsUpdater on Dispatchers.Default,
 * logs failures with ErrorLogger, and hands each resulting list to ViewDataUpdater.
 * ViewDataUpdater either patches changed rows in place or rebuilds the whole timeline: it computes
 * the time range, packs rows into lanes per stage, and records a rect for every stage header,
 * event, hour separator, hour label, panel and cursor in the adapter's position-keyed maps. It
 * then submits the same list to the list adapter and refreshes the filtering bar.
 */
package app.schedule.collectors

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import android.graphics.Rect
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.core.util.forEach
import androidx.recyclerview.widget.RecyclerView
import wi.a_2 as StageKeyComparator
import app.core.appComponent
import app.datetime.formatDateTime
import app.dimens.dpToPx
import app.schedule.collectors.scheduleItemsUpdater as ScheduleItemsUpdater
import app.schedule.ScheduleListItem
import app.schedule.ScheduleListItem.ScheduleItem
import app.schedule.collectors.scheduleViewDataBuilder as ScheduleViewDataBuilder
import app.schedule.ScheduleViewDataFlow
import app.schedule.adapter.ScheduleListModels.Item
import app.schedule.adapter.ScheduleListModels.ItemType
import app.schedule.adapter.ScheduleListModels.ScheduleRow
import app.schedule.adapter.LabelViewHolder
import app.schedule.adapter.SlotOrderComparator
import app.schedule.adapter.TieBreakComparator
import app.schedule.adapter.TimedItemViewHolder
import app.schedule.adapter.TitleCaseInsensitiveComparator
import app.projects.util.NorriTiaUtils
import app.ui.binding.TimelineEventBinding
import app.ui.binding.TimelineHourBinding
import com.allevan.event.scheduleItem.ui.timeline.TimelineLayoutManager
import java.time.Duration
import java.time.format.FormatStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import logging.error

/**
 * Entry point that ties schedule collection to the fragment's lifecycle.
 */
class ScheduleDataCollector(
    private val fragment: ScheduleFragment,
) {
    /**
     * repeatOnLifecycle launches the block whenever the lifecycle reaches STARTED and cancels it
     * when the lifecycle falls below that state. Collection therefore stops while the fragment is
     * stopped, and a fresh ViewDataCollector starts on return. The call suspends until the
     * lifecycle is destroyed.
     */
    suspend operator fun invoke() =
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ViewDataCollector(fragment = fragment)()
        }

    /**
     * Builds and collects one pipeline per STARTED period.
     */
    class ViewDataCollector(
        private val fragment: ScheduleFragment,
    ) {
        /**
         * Collects until the lifecycle cancels it. flowOn moves everything upstream of it,
         * including ScheduleItemsUpdater, to Dispatchers.Default, while the collect block runs in
         * the caller's context, where views are touched. catch only sees upstream failures; after
         * logging, the flow completes, so no further lists arrive until the next STARTED restarts
         * collection.
         */
        suspend operator fun invoke() {
            val viewModel = fragment.viewModel()
            val widgetCells = fragment.layoutData().widgetCells

            ScheduleViewDataFlow(
                combine(
                    viewModel.entries(),
                    viewModel.selectedTimeSlotId,
                    ScheduleViewDataBuilder(
                        viewModel = viewModel,
                    ),
                ),
                widgetCells,
                viewModel,
            ).onEach(ScheduleItemsUpdater(viewModel = viewModel))
                .flowOn(Dispatchers.Default)
                .catch { error ->
                    ErrorLogger()(error)
                }.collectLatest {
                    // collectLatest would cancel an unfinished block when a newer list arrives,
                    // but ViewDataUpdater does not suspend, so each update runs to completion.
                    ViewDataUpdater(fragment = fragment)(it)
                }
        }

        /**
         * Reports collection failures to the app logger and does not rethrow them.
         */
        class ErrorLogger {
            operator fun invoke(error: Throwable) {
                appComponent().logger().error("Error collecting schedule data", error)
            }
        }

        /**
         * Applies one emitted list to the fragment in this order: the timeline adapter (when a
         * timeline exists), then the list adapter, then the filtering bar.
         */
        class ViewDataUpdater(
            private val fragment: ScheduleFragment,
        ) {
            operator fun invoke(items: List<ScheduleListItem>) {
                // With no timeline in the layout data, the whole timeline step is skipped, but the
                // list adapter and filtering bar are still updated.
                val timeline = fragment.layoutData().timeline
                if (timeline != null) {
                    // Only ScheduleItem entries with a start date become timeline rows; other list
                    // item kinds stay in the flat list only.
                    val rows =
                        items.mapNotNull { listItem ->
                            (listItem as? ScheduleItem)
                                ?.takeIf { it.timeSlot.startDate != null }
                                ?.let { scheduleItem ->
                                    ScheduleRow(
                                        scheduleItem.itemId,
                                        scheduleItem.name,
                                        scheduleItem.stageId,
                                        scheduleItem.stageName,
                                        scheduleItem.color,
                                        scheduleItem.favorite,
                                        scheduleItem.timeSlot.startDate!!,
                                        scheduleItem.timeSlot.endDate,
                                    ).apply {
                                        // Rows shorter than 30 minutes are stretched to 30 minutes on the timeline
                                        val defaultEndDate = startDate.plusMinutes(30L)
                                        // The display end is the real end, or start plus the
                                        // timeline's default duration when there is no end, but
                                        // never earlier than the 30-minute floor. For a 10:00
                                        // start: an end of 10:20 gives 10:30; no end with a
                                        // 60-minute default gives 11:00; an end of exactly 10:30
                                        // fails isAfter and falls back to the same 10:30.
                                        displayEndDate =
                                            (endDate ?: startDate.plusMinutes(timeline.defaultDurationMinutes))
                                                .takeIf { it.isAfter(defaultEndDate) }
                                                ?: defaultEndDate
                                    }
                                }
                        }

                    // scheduleRows on this adapter is the row list from the previous call and is
                    // the baseline for the diff check.
                    val timelineAdapter = fragment.timelineAdapter

                    // Diffing is used only when the new and current rows are non-empty, equal in
                    // count and carry the same set of ids with the same start and display end, in
                    // any order. Any added, removed or swapped id, or a changed time, forces a full
                    // relayout below.
                    val animateWithDiffing =
                        rows.isNotEmpty() &&
                            timelineAdapter.scheduleRows.isNotEmpty() &&
                            rows.size == timelineAdapter.scheduleRows.size &&
                            rows
                                .toMutableList()
                                .let { remaining ->
                                    timelineAdapter.scheduleRows.all { current ->
                                        remaining.removeIf {
                                            // removeIf drops every remaining match, not just one,
                                            // and the check fails once a current row finds nothing
                                            // left. So duplicates force a relayout: new [A, A]
                                            // against current [A, A] removes both on the first
                                            // pass, the second current A finds nothing, and a full
                                            // relayout follows.
                                            it.id == current.id &&
                                                it.startDate == current.startDate &&
                                                it.displayEnd() == current.displayEnd()
                                        }
                                    }
                                }

                    timelineAdapter.apply {
                        // Full rebuild: the time range, then lane packing, then every layout rect.
                        if (!animateWithDiffing) {
                            // With no rows, the range is anchored on the current time.
                            val firstStartTime = rows.minByOrNull { it.startDate }?.startDate ?: timeNow()

                            // Ten minutes of lead before the earliest start.
                            timelineStart = firstStartTime.minusMinutes(10L)

                            val lastEndTime =
                                rows.maxByOrNull { it.displayEnd() }?.displayEnd()
                                    ?: timeNow()
                                        .plusMinutes(minimumDurationMinutes)
                            // Adds five minutes after the latest display end, then forces the span
                            // from timelineStart up to minimumDurationMinutes. Example with a
                            // 120-minute minimum and one row from 10:00 to 10:30: start is 9:50
                            // and the end would be 10:35, a 45-minute span, so the end becomes
                            // 11:50. With no rows the span is minimumDurationMinutes plus 15, so
                            // it is kept.
                            timelineEnd = lastEndTime.plusMinutes(5L).let { endTime ->
                                val isTooShort =
                                    Duration
                                        .between(timelineStart, endTime)
                                        .toMinutes() < minimumDurationMinutes
                                if (isTooShort) timelineStart.plusMinutes(minimumDurationMinutes) else endTime
                            }

                            // Keyed by stage name. Each value is a list of lanes, and each lane is
                            // a list of rows in time order. LinkedHashMap iterates in insertion
                            // order, which sets the vertical order of the stage sections.
                            val grouped = LinkedHashMap<String?, MutableList<MutableList<ScheduleRow>>>()
                            if (rows.isNotEmpty()) {
                                // Rows without a stage come first
                                grouped.getOrPut(null) { mutableListOf() }
                                // Reserving the null key before any other key fixes its slot at
                                // the head of the map. The comparator chain sets the order in
                                // which rows are placed, and so the order in which later stages
                                // are first inserted.
                                val scheduleItemsBySection =
                                    rows.sortedWith(
                                        TitleCaseInsensitiveComparator<ScheduleRow>(
                                            TieBreakComparator<ScheduleRow>(SlotOrderComparator<ScheduleRow>(StageKeyComparator())),
                                        ),
                                    )
                                // Each row goes into the first lane of its stage where it fits without overlapping
                                rowLoop@ for (item in scheduleItemsBySection) {
                                    // A stage seen for the first time gets an empty lane list,
                                    // appended after all earlier stages.
                                    val stageLanes =
                                        grouped.getOrPut(item.stageName) {
                                            mutableListOf()
                                        }
                                    laneLoop@ for (lane in stageLanes) {
                                        // Lanes are created here with one row and only grow, so
                                        // this branch handles two or more rows, and the checks
                                        // below it handle exactly one.
                                        if (lane.size != 1) {
                                            val iterator = lane.listIterator()
                                            var previous = iterator.next()
                                            // When this check fails, the while loop is skipped.
                                            // After the single next(), previousIndex() is 0, so
                                            // the item is inserted at the head.
                                            if (!NorriTiaUtils.isAfterOrEqual(previous.startDate, item.displayEnd())) {
                                                // Walks adjacent pairs, looking for a gap between
                                                // previous and next that can hold the item.
                                                while (true) {
                                                    if (!iterator.hasNext()) {
                                                        // The end of the lane is reached: append when this
                                                        // check passes, otherwise move on to the stage's
                                                        // next lane.
                                                        if (NorriTiaUtils.isBeforeOrEqual(previous.displayEnd(), item.startDate)) {
                                                            lane.add(item)
                                                            continue@rowLoop
                                                        }
                                                        continue@laneLoop
                                                    }
                                                    val next = iterator.next()
                                                    if (NorriTiaUtils.isBeforeOrEqual(previous.displayEnd(), item.startDate) &&
                                                        NorriTiaUtils.isAfterOrEqual(next.startDate, item.displayEnd())
                                                    ) {
                                                        // After the second next(), previousIndex() is the
                                                        // index of next, so the insert below lands between
                                                        // previous and next. In a two-row lane, breaking at
                                                        // the first pair gives previousIndex() 1, and the
                                                        // item becomes the middle entry.
                                                        break
                                                    }
                                                    previous = next
                                                }
                                            }
                                            lane.add(iterator.previousIndex(), item)
                                            continue@rowLoop
                                        }
                                        // Single-row lane: the item goes in front of or after that
                                        // row when the matching check passes; otherwise the loop
                                        // tries the next lane.
                                        if (NorriTiaUtils.isAfterOrEqual(lane[0].startDate, item.displayEnd())) {
                                            lane.add(0, item)
                                            continue@rowLoop
                                        }
                                        if (NorriTiaUtils.isBeforeOrEqual(lane[0].displayEnd(), item.startDate)) {
                                            lane.add(item)
                                            continue@rowLoop
                                        }
                                    }
                                    // No existing lane of the stage could take the item, so it
                                    // opens a new lane.
                                    stageLanes.add(mutableListOf(item))
                                }
                                // The reserved null entry is dropped again when no row had a null
                                // stage name, so no empty section is laid out.
                                if (grouped[null]?.isEmpty() == true) {
                                    grouped.remove(null)
                                }
                            }
                            // Published before the layout below iterates itemsByStage.
                            itemsByStage = grouped

                            // Cancels selectionController and clears all position-keyed maps,
                            // because positions are handed out again from zero below.
                            selectionController?.cancel(null)
                            layoutItems.clear()
                            hourLabels.clear()
                            eventRows.clear()
                            stageRows.clear()
                            stageItems.clear()

                            // With no rows the maps stay empty, and the else branch only requests
                            // a layout pass.
                            if (itemsByStage.isNotEmpty()) {
                                // One view holder is rebound and measured for every event, here
                                // only to obtain heights.
                                val rowViewHolder =
                                    TimedItemViewHolder(TimelineEventBinding.inflate(inflater.value))

                                // Event layout calculation
                                var currentTop = hourRowHeight()
                                // maxBottom tracks the lowest event edge for the content height.
                                // position is one counter shared by all item types, so stage
                                // headers and events get the first positions, followed by hours,
                                // panels and cursors.
                                var maxBottom = 0
                                var position = 0
                                // Stacks each section's header and then its lanes, one below
                                // another, starting under the hour row. Example with hour row 40,
                                // spacing 8, header 30 and one lane whose tallest event is 50: the
                                // header spans 40–70, the lane top is 78, and the next section
                                // starts at 128.
                                itemsByStage.entries.forEachIndexed { index, entry ->
                                    val lanes = entry.value
                                    val stageProjId = entry.key
                                    // The null-name section gets no header row.
                                    if (stageProjId != null) {
                                        // Spacing goes between sections, not above the first one.
                                        if (index != 0) {
                                            currentTop += rowSpacing.value
                                        }
                                        val top = currentTop
                                        val bottom = top + stageHeaderHeight()
                                        val itemRect =
                                            Rect(
                                                0,
                                                top,
                                                totalWidth.value,
                                                bottom,
                                            )
                                        val stageItem = Item(ItemType.STAGE, itemRect, hoverable = false, drawStageShadow = true)
                                        layoutItems.put(position, stageItem)
                                        // The header's row is the first row of its first lane.
                                        stageRows.put(position, lanes[0][0])
                                        // stageItems gets its own copy of the rect, so later
                                        // changes to the layout item's rect do not reach it.
                                        stageItems.put(
                                            position,
                                            Item(stageItem.type, Rect(stageItem.rect), stageItem.hoverable, stageItem.drawStageShadow),
                                        )
                                        position++
                                        currentTop = bottom
                                    }

                                    // Each lane becomes one horizontal band.
                                    lanes.forEach { eventLayers ->

                                        val layerTop = currentTop + rowSpacing.value
                                        // The band is as tall as its tallest event.
                                        var layerMaxHeight = 0
                                        eventLayers.forEach { scheduleRow ->

                                            val start = positionOf(scheduleRow.startDate)
                                            // positionOf gives the horizontal extent. The end is
                                            // shortened by 2, so an event ending where the next
                                            // starts does not share an edge with it.
                                            val end = positionOf(scheduleRow.displayEnd()) - 2

                                            // Binding must come before measuring, because the
                                            // measured height depends on the bound content.
                                            rowViewHolder.run {
                                                bind(scheduleRow, timezoneProvider)
                                                // The width is fixed to the time span; the height
                                                // may grow up to 999 to fit the content.
                                                val widthSpec =
                                                    MeasureSpec.makeMeasureSpec(
                                                        end - start,
                                                        MeasureSpec.EXACTLY,
                                                    )
                                                val heightSpec =
                                                    MeasureSpec.makeMeasureSpec(
                                                        999,
                                                        MeasureSpec.AT_MOST,
                                                    )
                                                itemView.measure(widthSpec, heightSpec)
                                                val height = itemView.measuredHeight
                                                val eventRect =
                                                    Rect(
                                                        start,
                                                        layerTop,
                                                        end,
                                                        layerTop + height,
                                                    )
                                                maxBottom = maxOf(maxBottom, eventRect.bottom)

                                                layoutItems.put(
                                                    position,
                                                    Item(ItemType.EVENT, eventRect, hoverable = true, drawStageShadow = true),
                                                )
                                                // The row is stored under the same position as its
                                                // layout item, then the counter advances.
                                                eventRows.put(position++, scheduleRow)
                                                layerMaxHeight = maxOf(layerMaxHeight, height)
                                            }
                                        }

                                        // Moves currentTop to the bottom of this band, so the next
                                        // band or header begins one spacing further down.
                                        currentTop += rowSpacing.value
                                        currentTop += layerMaxHeight
                                    }
                                }
                                // Content height is the lowest event plus padding; content width
                                // ends at timelineEnd.
                                contentHeight = maxBottom + bottomPadding.value
                                contentWidth = positionOf(timelineEnd)

                                // Hour layout calculations

                                val top = 0
                                // The hour background fills the band that the first section was
                                // placed below.
                                val bottom = hourRowHeight()
                                var itemRect =
                                    Rect(
                                        0,
                                        top,
                                        totalWidth.value,
                                        bottom,
                                    )
                                layoutItems.put(
                                    position++,
                                    Item(ItemType.HOUR_BACKGROUND, itemRect, hoverable = false, drawStageShadow = false),
                                )
                                // Like the event holder, one label view is re-measured for each
                                // hour to get that label's width.
                                val view = LabelViewHolder(TimelineHourBinding.inflate(inflater.value))
                                view.bindLabel()
                                // The first label is the next whole hour after timelineStart's
                                // hour: both 9:50 and 9:00 give 10:00, so a timelineStart exactly
                                // on the hour gets no separator there.
                                var time = timelineStart.plusHours(1).withMinute(0).withSecond(0)
                                // Adds one separator and one label for every hour strictly before
                                // timelineEnd.
                                while (time.isBefore(timelineEnd)) {
                                    val start = positionOf(time)
                                    val end = start + hourSeparatorWidth.value
                                    itemRect =
                                        Rect(
                                            start,
                                            top,
                                            end,
                                            separatorHeight(),
                                        )
                                    layoutItems.put(
                                        position++,
                                        Item(ItemType.HOUR_SEPARATOR, itemRect, hoverable = true, drawStageShadow = false),
                                    )

                                    val hour =
                                        formatDateTime(time, null, FormatStyle.SHORT, timezoneProvider.zoneId)
                                    (view.binding.root as TextView).text = hour
                                    // The width may grow up to 999 to fit the text; the height is
                                    // fixed to the hour row.
                                    val widthSpec =
                                        MeasureSpec.makeMeasureSpec(999, MeasureSpec.AT_MOST)
                                    val heightSpec =
                                        MeasureSpec.makeMeasureSpec(
                                            hourRowHeight(),
                                            MeasureSpec.EXACTLY,
                                        )
                                    view.itemView.measure(widthSpec, heightSpec)
                                    val width = view.itemView.measuredWidth

                                    // Centres the label on the separator, then keeps it at least
                                    // dpToPx(8) from the left edge. Example with a separator at
                                    // 100, separator width 2 and label width 60: 100 − 30 + 1 =
                                    // 71. A separator at 10 would give −19, which is clamped.
                                    val labelStart = start - width / 2
                                    val labelStartWithMargin =
                                        maxOf(
                                            labelStart + hourSeparatorWidth.value / 2,
                                            dpToPx(8),
                                        )
                                    val labelRect =
                                        Rect(
                                            labelStartWithMargin,
                                            top,
                                            labelStartWithMargin + width,
                                            hourRowHeight(),
                                        )
                                    layoutItems.put(position++, Item(ItemType.HOUR, labelRect, hoverable = true, drawStageShadow = false))
                                    // The label text is keyed by the HOUR item's position, which
                                    // is the value before the increment.
                                    hourLabels.put(position - 1, hour)

                                    time = time.plusHours(1)
                                }

                                // The two panels and two cursors take the last positions with
                                // empty rects; only their positions are kept in the adapter's
                                // fields.
                                firstPanelPosition = position++
                                layoutItems.put(
                                    firstPanelPosition,
                                    Item(
                                        ItemType.BACKGROUND_PANEL,
                                        Rect(
                                            0,
                                            0,
                                            0,
                                            0,
                                        ),
                                        hoverable = true,
                                        drawStageShadow = false,
                                    ),
                                )
                                secondPanelPosition = position++
                                layoutItems.put(
                                    secondPanelPosition,
                                    Item(
                                        ItemType.BACKGROUND_PANEL,
                                        Rect(
                                            0,
                                            0,
                                            0,
                                            0,
                                        ),
                                        hoverable = true,
                                        drawStageShadow = false,
                                    ),
                                )
                                timelineCursorPosition = position++
                                layoutItems
                                    .put(
                                        timelineCursorPosition,
                                        Item(
                                            ItemType.TIMELINE_CURSOR,
                                            Rect(
                                                0,
                                                0,
                                                0,
                                                0,
                                            ),
                                            hoverable = true,
                                            drawStageShadow = false,
                                        ),
                                    )
                                hourlineCursorPosition = position++
                                layoutItems
                                    .put(
                                        hourlineCursorPosition,
                                        Item(
                                            ItemType.HOURLINE_CURSOR,
                                            Rect(
                                                0,
                                                0,
                                                0,
                                                0,
                                            ),
                                            hoverable = true,
                                            drawStageShadow = false,
                                        ),
                                    )
                                // Called only after all layout maps are filled.
                                onLayoutUpdated()
                            } else {
                                // Empty layout: a layout pass is requested with no items to place.
                                recyclerView?.requestLayout()
                            }

                            // Scroll the timeline back to its origin
                            (recyclerView?.layoutManager as? TimelineLayoutManager)
                                ?.also { manager ->
                                    manager.recycler?.also { recycler ->
                                        val scroll = manager.scrollOffset
                                        // Scrolling by minus the current offset lands at zero; for
                                        // example, a y of 240 scrolls by −240. Nothing happens
                                        // while the manager has no recycler. A new
                                        // RecyclerView.State is passed instead of the view's own.
                                        manager.scrollVerticallyBy(
                                            (0 - scroll.y).toInt(),
                                            recycler,
                                            RecyclerView.State(),
                                        )
                                        manager.shiftHorizontally((0 - scroll.x).toInt(), recycler)
                                    }
                                }
                        } else {
                            // Same rows as before: only replace the ones whose content changed
                            rows
                                .forEach { row ->
                                    eventRows.forEach { position, item ->
                                        if (row.id == item.id && row != item) {
                                            // Ids and times already match, so positions and rects
                                            // are reused and only the bound row is swapped. Every
                                            // new row is compared with every stored event row.
                                            eventRows.put(position, row)
                                            notifyItemChanged(position)
                                        }
                                    }
                                }
                        }
                        // In both branches, this becomes the baseline for the next diff check.
                        scheduleRows = rows
                    }

                    // The content state follows whether any timed rows exist, not whether the list
                    // is empty.
                    fragment.updateContentState(rows.isNotEmpty())
                }

                // Runs whether or not a timeline exists, with the full list, including items that
                // have no start date.
                fragment.listAdapter.submitList(items)

                // Without filtering bar data the bar is left untouched; otherwise it gets the
                // data, or null when hideFilteringBar is true.
                fragment.filteringBarData()?.let { filteringBarData ->
                    fragment.binding().filteringBar.setData(
                        fragment.viewModel().hideFilteringBar.value.takeIf { !it }?.let { filteringBarData },
                    )
                }
            }
        }
    }
}
