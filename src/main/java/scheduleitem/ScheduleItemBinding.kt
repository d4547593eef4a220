package scheduleitem

import activitydetail.ScheduleItemRowView
import androidx.fragment.app.Fragment
import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo
import com.allevan.event.scheduleItem.ui.ScheduleItemViewData
import kotlinx.coroutines.CoroutineScope

/**
 * Shows [item] as the detail's only slot (with its stage). Its tap opens nothing: the standalone
 * row is the slot itself.
 */
@Suppress("UNUSED_PARAMETER")
fun ScheduleItemRowView.bind(
    item: ScheduleItemViewData,
    fragment: Fragment,
    lifecycleScope: CoroutineScope,
    screenName: String,
    myScheduleEditing: MyScheduleEditingInfo?,
    stageDetailIcon: String?,
    standalone: Boolean,
) = show(item, null)
