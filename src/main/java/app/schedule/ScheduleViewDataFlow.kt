/*
 * Turns each emitted list of timed schedule items into display rows. Items are grouped by time
 * slot start, and the groups are ordered by a TreeMap using ComparatorAdapter. Each group gets a
 * localized header when its start is non-null, then one row per item, carrying the stage name and
 * order from viewModel.stages and a favorite flag from itemIdSource. Widget collection holders are
 * slotted in at positions that count schedule items only. The widget grouping is cached on the
 * view model in widgetsByCell.
 */
package app.schedule

import app.datetime.DateTimeFormatting
import app.schedule.timed.TimedScheduleItem
import app.stage.Stage
import app.utils.ProjectSwitchingMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.collections.firstOrNull
import java.time.ZonedDateTime
import java.time.format.FormatStyle
import java.util.TreeMap
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData as WidgetCollectionCellData
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView

class ScheduleViewDataFlow(
    private val sourceFlow: Flow<List<TimedScheduleItem>>,
    private val widgets: List<WidgetCollectionCellData>?,
    private val viewModel: ScheduleListViewModel
) : Flow<List<ScheduleListItem>> {

    override suspend fun collect(collector: FlowCollector<List<ScheduleListItem>>) {
        sourceFlow.collect(ScheduleViewDataCollector(collector, widgets, viewModel))
    }

    private class ScheduleViewDataCollector(
        private val downstream: FlowCollector<List<ScheduleListItem>>,
        private val widgets: List<WidgetCollectionCellData>?,
        private val viewModel: ScheduleListViewModel
    ) : FlowCollector<List<TimedScheduleItem>> {

        override suspend fun emit(value: List<TimedScheduleItem>) {
            val out = mutableListOf<ScheduleListItem>()
            // An empty input emits an empty list with no widget holders, even when widgets is set.
            if (value.isEmpty()) return downstream.emit(emptyList())

            // groupBy keeps the input order within each group; only the groups themselves are
            // reordered by start.
            val sections = value
                .groupBy { item -> item.timeSlot.start }
                .let { map -> TreeMap<ZonedDateTime?, List<TimedScheduleItem>>(ComparatorAdapter() as Comparator<ZonedDateTime?>).apply { putAll(map) } }

            // The cached grouping is copied on each emission because placed entries are removed
            // from this map.
            val remainingWidgets: MutableMap<Int, List<WidgetCollectionView.WidgetItem>> =
                if (widgets != null) LinkedHashMap(viewModel.widgetsByCell ?: (ProjectSwitchingMapper.groupWidgetsByCell(widgets, viewModel.featureFlags) as LinkedHashMap<Int, List<WidgetCollectionView.WidgetItem>>).also { viewModel.widgetsByCell = it })
                else mutableMapOf()

            // listCount counts headers and sectionCount counts inserted holders; both are
            // subtracted from out.size to get the item index.
            var listCount = 0
            var sectionCount = 0

            // Widget positions count only schedule items, not headers or inserted widgets.
            fun insertHolder() {
                // Example: out holds a header and two items, listCount 1, sectionCount 0, so index
                // = 3 - 0 - 1 = 2, and a widget keyed 2 lands before the third item.
                val index = out.size - sectionCount - listCount
                remainingWidgets[index]?.let {
                    out += ScheduleListItem.WidgetCollectionHolder(index, it)
                    // Counting the holder keeps later item indices unshifted, and removing it
                    // stops a second insert at the same index.
                    sectionCount++
                    remainingWidgets.remove(index)
                }
            }

            // Favorite ids are read once per emission and shared by all rows.
            val favoriteIds: Set<Long> = viewModel.itemIdSource.getItemIds()

            sections.forEach { (section, items) ->
                insertHolder()

                section?.let {
                    out += ScheduleListItem.HeaderItem(
                        DateTimeFormatting.formatLocalized(it, null, FormatStyle.SHORT, viewModel.translationInteractor.timeZone)
                    )
                    listCount++
                }

                items.forEach { item ->
                    insertHolder()
                    val stageId = item.scheduleItem.stageId
                    // A null stageId or no matching stage leaves the stage name and order null.
                    val stage: Stage? = if (stageId != null) {
                        viewModel.stages.find { s -> s.stageId == stageId }
                    } else null

                    out += ScheduleListItem.ScheduleItem(
                        item.scheduleItem.itemId,
                        ProjectSwitchingMapper.localize(viewModel.translationRepository, item.scheduleItem.name),
                        item.timeSlot,
                        item.scheduleItem.stageId,
                        stage?.let { ProjectSwitchingMapper.localize(viewModel.translationRepository, it.name) },
                        stage?.order,
                        item.scheduleItem.photos.firstOrNull(),
                        item.scheduleItem.itemId in favoriteIds
                    )
                }
            }

            // Widgets placed beyond the last item are appended at the end.
            remainingWidgets.forEach { (index, w) ->
                out += ScheduleListItem.WidgetCollectionHolder(index, w)
            }

            downstream.emit(out)
        }
    }
}
