package app.schedule.collectors

import app.localization.Translator
import app.schedule.ScheduleListItem
import com.allevan.lorroren.ui.views.navigationcontrols.setAction
import app.utils.localize as translated
import app.timezone.TimeZoneProvider
import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBar
import filter.FilteringBarData

// The names the schedule's collectors give members that the classes hold under other names.

/** The item's stage name (its localized stage label). */
val ScheduleListItem.ScheduleItem.stageName: String? get() = stageLabel

/** The item's place among the stages (the timeline row's slot order). */
val ScheduleListItem.ScheduleItem.color: Int? get() = stageOrder

/** Whether the item is in My Schedule. */
val ScheduleListItem.ScheduleItem.favorite: Boolean get() = isInMySchedule

/** The provider's zone. */
val TimeZoneProvider.zoneId get() = timeZone

/** The bar's filters: [FilteringBar.setFilteringView]; null, none. */
fun FilteringBar.setFilters(data: FilteringBarData?) = setFilteringView(data)

/** [setFilters], as the data collector names it. */
fun FilteringBar.setData(data: FilteringBarData?) = setFilteringView(data)

/** A button on [side] of the toolbar: [icon] (a Drawable; none, a text button with [title]) running [onClick]. */
fun com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar.setButton(
    title: String?,
    icon: Any?,
    position: Int,
    side: com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar.Side,
    isSelectable: Boolean,
    onClick: () -> Any?,
) = setAction(title, icon as android.graphics.drawable.Drawable?, position, side, isSelectable, onClick)

/** The translation of [key] (the key itself when there is none). */
fun Translator.localize(key: String): String = translated(key)

/**
 * The day filter as a combine transform: ScheduleViewDataBuilder keeps the items (entries) of the
 * selected day (selectedTimeSlotId), ordered by stage.
 */
@Suppress("UNCHECKED_CAST")
fun scheduleViewDataBuilder(viewModel: app.schedule.ScheduleListViewModel): suspend (Any?, Any?) -> List<app.schedule.timed.TimedScheduleItem> =
    { items, day ->
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            app.schedule.ScheduleViewDataBuilder(viewModel, null).invoke(items, day, continuation)
        } as List<app.schedule.timed.TimedScheduleItem>
    }

/** ScheduleItemsUpdater as an onEach action: each emitted list becomes the view model's items. */
fun scheduleItemsUpdater(viewModel: app.schedule.ScheduleListViewModel): suspend (List<ScheduleListItem>) -> Unit =
    { items ->
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            app.schedule.ScheduleItemsUpdater(viewModel, null).invoke(items, continuation)
        }
    }
