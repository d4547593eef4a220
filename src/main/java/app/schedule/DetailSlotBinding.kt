package app.schedule

import activitydetail.ScheduleItemRowView
import androidx.fragment.app.Fragment
import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo
import com.allevan.event.scheduleItem.ui.ScheduleItemViewData
import kotlinx.coroutines.CoroutineScope

/**
 * Shows [item] as a performer detail's only slot (with its stage unless [hideOnStageName]: the
 * stage header names it), as a row of several slots shows: its tap runs [onTap] (the slot's detail), its
 * pin opens the stage, its toggle edits My Schedule.
 */
@Suppress("UNUSED_PARAMETER")
fun ScheduleItemRowView.bind(
    item: ScheduleItemViewData,
    fragment: Fragment,
    lifecycleScope: CoroutineScope,
    screenName: String,
    recipeId: MyScheduleEditingInfo?,
    stageMapPinUrl: String?,
    hideOnStageName: Boolean,
    onTap: ((ScheduleItemViewData) -> Unit)?,
) = show(item, onTap, fragment, lifecycleScope, screenName, recipeId, stageMapPinUrl)
