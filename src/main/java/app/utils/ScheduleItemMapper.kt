package app.utils

import com.allevan.event.scheduleItem.ScheduleItem
import db.ScheduleItemRecord

/** Turns a row of the time-slot/schedule-item join into the schedule item it shows. */
object ScheduleItemMapper {
    @JvmStatic
    fun toScheduleItem(record: ScheduleItemRecord) = ScheduleItem(
        itemId = record.scheduleId,
        activityId = record.activityId,
        stageId = record.stageId,
        name = record.name,
        subtitle = record.subtitle,
        description = record.description,
        photos = record.photos,
        tags = record.tags,
        performerIds = record.performerIds,
    )
}
