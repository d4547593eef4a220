/*
 * Switches the schedule screen between list, timeline and an empty-state view for each visibility
 * state emitted while the view is at least started. The date picker follows the list's item flag
 * alone. When the current mode has no items, the empty view gets a title, subtitle and image
 * chosen by filter, then by mode.
 */
package app.schedule.collectors

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import images.loadImage
import kotlinx.coroutines.flow.collectLatest
import app.schedule.collectors.ScheduleFragment as ScheduleListFragment

internal suspend fun ScheduleListFragment.collectVisibilityState() {
    // Collection stops when the lifecycle falls below STARTED and restarts on return, so views are
    // only updated while started.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        visibilityStateFlow.collectLatest { visibilityState ->
            val isTimeline = visibilityState.isTimeline
            val isDatePicker = visibilityState.listHasItems
            // The timeline has its own content flag; the list's flag also drives the date picker
            val hasContent = if (isTimeline) {
                visibilityState.timelineHasItems
            } else {
                isDatePicker
            }
            binding.scheduleListDatePicker.isVisible = isDatePicker
            if (!hasContent) {
                val subtitle: String
                // The my-schedule filter outranks the mode: with it on, the my-schedule texts show
                // even in timeline mode.
                val title = if (viewModel.filterState.value) {
                    translator().localize("event.schedule.myschedule.empty.title").also {
                        subtitle = translator().localize("event.schedule.myschedule.empty.subtitle")
                    }
                } else if (isTimeline) {
                    translator().localize("event.schedule.timeline.empty.title").also {
                        subtitle = translator().localize("event.schedule.timeline.empty.subtitle")
                    }
                } else {
                    translator().localize("event.schedule.fullschedule.empty.title").also {
                        subtitle = translator().localize("event.schedule.fullschedule.empty.subtitle")
                    }
                }
                // The timeline falls back to the layout's general empty image when its own image
                // or its timeline data is null.
                val imageURL = if (isTimeline) {
                    layoutData().timeline?.emptyImage ?: layoutData().emptyImage
                } else {
                    layoutData().emptyImage
                }
                val lifecycleScope = viewLifecycleOwner.lifecycleScope
                with(binding.scheduleListEmpty.binding) {
                    this.title.text = title
                    this.subtitle.text = subtitle
                    ivEmptySchedule.loadImage(imageURL, lifecycleScope)
                }
            }
            // At most one of recycler, timeline and empty view shows: a timeline with no items
            // hides both lists and shows the empty view. The timeline is made invisible, not gone.
            binding.scheduleListRecycler.isVisible = hasContent && !isTimeline
            binding.scheduleTimeline.isInvisible = !(hasContent && isTimeline)
            binding.scheduleListEmpty.isGone = hasContent
        }
    }
}
