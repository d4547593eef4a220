/*
 * For each database emitted upstream, queries the timed schedule items whose ids are in a fixed
 * list, converts each row with TimedScheduleItemMapper and emits the result.
 */
package app.schedule.data

import app.schedule.timed.TimedScheduleItem
import app.utils.TimedScheduleItemMapper
import com.allevan.event.dao.EventDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScheduleItemIdsTimedItemsFlow(
    private val upstream: Flow<EventDatabase>,
    private val scheduleItemIds: List<Long>
) : Flow<List<TimedScheduleItem>> {

    override suspend fun collect(collector: FlowCollector<List<TimedScheduleItem>>) {
        upstream.collect { database ->
            val result =
                database.metadataDao().findByScheduleItemIds(scheduleItemIds).map {
                    TimedScheduleItemMapper.toTimedScheduleItem(it)
                }

            // The id list is fixed at construction, so each emission queries the same ids.
            collector.emit(result)
        }
    }
}
