/*
 * Each time the upstream supplies an event database, loads every schedule item row for the given
 * activity and maps each row through ScheduleItemMapper. It emits the resulting list in the order
 * the DAO returns, once per database value.
 */
package app.event.schedule

import app.utils.ScheduleItemMapper
import com.allevan.event.dao.EventDatabase
import com.allevan.event.scheduleItem.ScheduleItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScheduleItemsForActivityFlow(
    private val upstream: Flow<EventDatabase>,
    private val activityId: Long,
) : Flow<List<ScheduleItem>> {
    override suspend fun collect(collector: FlowCollector<List<ScheduleItem>>) {
        upstream.collect { eventDatabase ->
            val eventProperties = eventDatabase
                .scheduleItemDao()
                .getItemsForActivity(activityId)
                .map { ScheduleItemMapper.toScheduleItem(it) }
            collector.emit(eventProperties)
        }
    }
}
