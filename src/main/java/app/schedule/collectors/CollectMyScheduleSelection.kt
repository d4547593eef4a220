package app.schedule.collectors

import analytics.screen.ScreenViewAnalytics
import androidx.core.view.isVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import app.schedule.collectors.ScheduleFragment as ScheduleListFragment
import screen.ScreenName
import kotlin.collections.emptyMap

/**
 * Reflects the current my-schedule filter selection: filtering bar cleared when selected, bottom
 * separator shown when the timeline is enabled or the filtering bar is visible, and the "my schedule"
 * screen view tracked on selection.
 */
internal suspend fun ScheduleListFragment.collectMyScheduleSelection() {
    // collectLatest drops an unfinished update when a newer selection arrives, so only the latest
    // selection is rendered.
    viewModel.filterState.collectLatest { selected ->
        withContext(Dispatchers.Main) {
            // While my-schedule is selected, the filtering bar gets no filters.
            binding.scheduleListFilteringBar.setFilters(if (selected) null else filterData())
            // This is read after setFilters, so the bar's visibility is the state after this
            // update.
            binding.barSeparatorBottom.isVisible = layoutData()
                .timeline?.enabled == true
                || binding.scheduleListFilteringBar.isVisible
            // The screen view is tracked on each emission of true, not on deselection.
            if (selected) {
                val screen = ScreenName.mySchedule(layoutData().myScheduleName)
                applyToService(
                    ScreenViewAnalytics(
                        screen,
                        emptyMap(),
                    ),
                )
            }
        }
    }
}
