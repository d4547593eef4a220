package app.event.schedule

import db.ScheduleItemDao
import db.ScheduleItemRecord

/** The schedule item with [id] (its first time slot's row), or null when there is none. */
fun ScheduleItemDao.getById(id: Long): ScheduleItemRecord? =
    findByScheduleIds(listOf(id)).firstOrNull() as ScheduleItemRecord?

/** The schedule items of an activity, one row each however many time slots they have. */
fun ScheduleItemDao.getItemsForActivity(activityId: Long): List<ScheduleItemRecord> =
    findByActivityId(activityId).filterIsInstance<ScheduleItemRecord>().distinctBy { it.scheduleId }
