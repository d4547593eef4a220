package automationdata

import app.database.FlowProvider
import com.allevan.event.dao.EventDatabase
import db.ScheduleItemRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * What the favourites automations read to keep My Activities and My Schedule in step: which
 * activity each schedule item belongs to, from the event database (waiting for it to open).
 */
class AutomationStore(private val database: FlowProvider) {

    /** The activities of the schedule items [scheduleItemIds]. */
    suspend fun activityIdsOf(scheduleItemIds: Set<Long>): Set<Long> =
        if (scheduleItemIds.isEmpty()) emptySet()
        else rows { it.scheduleItemDao().findByScheduleIds(scheduleItemIds.toList()) }.map { it.activityId }.toSet()

    /** The schedule items of the activity [activityId]. */
    suspend fun scheduleItemIdsOf(activityId: Long): Set<Long> =
        rows { it.scheduleItemDao().findByActivityId(activityId) }.map { it.scheduleId }.toSet()

    private suspend fun rows(query: (EventDatabase) -> List<*>): List<ScheduleItemRecord> {
        val db = database.stateFlow.filterIsInstance<EventDatabase>().first()
        return withContext(Dispatchers.IO) { query(db).filterIsInstance<ScheduleItemRecord>() }
    }
}
