/*
 * For each database emitted upstream, finds the schedule items whose stored performer value
 * contains the given name in double quotes, maps them through TimedScheduleItemMapper and emits
 * the list.
 */
package app.schedule.data

import app.schedule.timed.TimedScheduleItem
import app.utils.TimedScheduleItemMapper
import com.allevan.event.dao.EventDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PerformerTimedItemsFlow(
    private val upstream: Flow<EventDatabase>,
    private val performerName: String
) : Flow<List<TimedScheduleItem>> {

    override suspend fun collect(collector: FlowCollector<List<TimedScheduleItem>>) {
        // For performerName Ann the pattern is %"Ann"%, so a stored "Ann" matches but "Annabel"
        // does not.
        upstream.collect { database ->
            // LIKE pattern matching the quoted name anywhere in the stored value
            val result = database.metadataDao().findByPerformerName("%\"$performerName\"%").map {
                TimedScheduleItemMapper.toTimedScheduleItem(it)
            }

            collector.emit(result)
        }
    }
}
