/*
 * Each time the upstream supplies an event database, looks up the schedule item with the given id
 * and maps its row through ScheduleItemMapper. It emits null when no row matches.
 */
package app.event.schedule

import app.utils.ScheduleItemMapper
import com.allevan.event.dao.EventDatabase
import com.allevan.event.scheduleItem.ScheduleItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScheduleItemByIdFlow(
    private val upstream: Flow<EventDatabase>,
    private val scheduleId: Long,
) : Flow<ScheduleItem?> {
    override suspend fun collect(collector: FlowCollector<ScheduleItem?>) {
        upstream.collect { eventDatabase ->
            val scheduleItem = eventDatabase
                .scheduleItemDao()
                .getById(scheduleId)
                ?.let { ScheduleItemMapper.toScheduleItem(it) }
            // Emits once per database value, even when the item has not changed.
            collector.emit(scheduleItem)
        }
    }
}
