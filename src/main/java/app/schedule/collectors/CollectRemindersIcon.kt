/*
 * Re-sets the toolbar's right-hand, non-selectable button each time the view model emits a
 * reminders icon; tapping it passes this fragment and the layout's reminder permission data,
 * possibly null, to the permission prompter.
 */
package app.schedule.collectors

import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar
import kotlinx.coroutines.flow.collectLatest
import app.schedule.collectors.ScheduleFragment as ScheduleListFragment

internal suspend fun ScheduleListFragment.collectRemindersIcon() {
    viewModel.remindersIcon.collectLatest { icon ->
        binding.scheduleListToolbar.setButton(
            null,
            icon,
            0,
            KibaToolbar.Side.RIGHT,
            isSelectable = false,
            onClick = {
                reminderPermissionPrompter.showIfNotShown(
                    this,
                    layoutData().reminders?.permissionData,
                )
            },
        )
    }
}
