package mapping

import app.schedule.timed.TimedScheduleItem
import app.stage.Stage
import app.utils.ProjectSwitchingMapper
import com.allevan.event.scheduleItem.ScheduleItem
import com.allevan.event.scheduleItem.ui.ScheduleItemViewData
import localization.Localizers
import app.utils.CoreUtils

/** Builds the detail screen's view data of a schedule item from the event data. */
object ScheduleItemMapper {
    /**
     * [timedItems] is what the schedule data source emits for the item (its slots; the earliest is
     * shown) and [stage] what the stage repository emits for its stage (null without one).
     */
    @JvmStatic
    fun toViewData(item: ScheduleItem, timedItems: Any?, stage: Any?, isInMySchedule: Boolean): ScheduleItemViewData {
        val translator = Localizers.resolveService(CoreUtils.container())
        val slot = (timedItems as? List<*>).orEmpty().filterIsInstance<TimedScheduleItem>()
            .map { it.timeSlot }
            .minByOrNull { it.startDate ?: it.dayOfEvent }
        val stageOfItem = stage as? Stage
        return ScheduleItemViewData(
            item.itemId,
            ProjectSwitchingMapper.localize(translator, item.name),
            slot,
            stageOfItem?.stageId,
            stageOfItem?.name?.let { ProjectSwitchingMapper.localize(translator, it) },
            stageOfItem?.photos?.firstOrNull(),
            stageOfItem?.stageDetailLink,
            isInMySchedule,
        )
    }
}
