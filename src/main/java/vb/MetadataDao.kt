package vb

import androidx.sqlite.db.SupportSQLiteQuery
import com.allevan.event.dao.ScheduleItemEntity
import db.ScheduleItemRecord

/**
 * The schedule DAO the schedule flows read (EventDatabase.metadataDao()): the time-slot/schedule-item
 * joins of db.ScheduleItemDao under the names the flows call, and the writes of ScheduleItemEntity rows.
 */
interface MetadataDao {
    fun findByActivityId(activityId: Long): List<ScheduleItemRecord>

    /** [pattern] is a LIKE pattern over the performerIds JSON text, e.g. `%"p1"%`. */
    fun findByPerformerName(pattern: String): List<ScheduleItemRecord>

    fun findByScheduleItemIds(scheduleItemIds: List<Long>): List<ScheduleItemRecord>

    /** [query] is a full SELECT over the join (as RoomScheduleDataSource builds it). */
    fun findByTags(query: SupportSQLiteQuery): List<ScheduleItemRecord>

    fun insertAll(items: List<ScheduleItemEntity>)
}
