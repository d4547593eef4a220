/*
 * For each database emitted upstream, queries metadataDao for the timed schedule items of one
 * activity id, converts each row with TimedScheduleItemMapper and emits the list.
 */
package app.schedule.data

import app.schedule.timed.TimedScheduleItem
import app.utils.TimedScheduleItemMapper
import com.allevan.event.dao.EventDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityTimedItemsFlow(
    private val upstream: Flow<EventDatabase>,
    private val activityId: Long
) : Flow<List<TimedScheduleItem>> {

    override suspend fun collect(collector: FlowCollector<List<TimedScheduleItem>>) {
        upstream.collect { database ->
            val result = database.metadataDao().findByActivityId(activityId).map {
                TimedScheduleItemMapper.toTimedScheduleItem(it)
            }

            // Emits one list per upstream database value.
            collector.emit(result)
        }
    }
}
