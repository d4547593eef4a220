/*
 * Runs a prebuilt SimpleSQLiteQuery, imported as SimpleQuery, through metadataDao for each
 * database emitted upstream, and maps every row into a TimedScheduleItem.
 */
package app.schedule.data

import app.schedule.timed.TimedScheduleItem
import app.utils.TimedScheduleItemMapper
import com.allevan.event.dao.EventDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.sqlite.db.SimpleSQLiteQuery as SimpleQuery

internal class TagsTimedItemsFlow(
    private val upstream: Flow<EventDatabase>,
    private val tags: SimpleQuery
) : Flow<List<TimedScheduleItem>> {

    override suspend fun collect(collector: FlowCollector<List<TimedScheduleItem>>) {
        // The same query object is reused on every emission; only the database instance changes.
        upstream.collect { database ->
            val result = database.metadataDao().findByTags(tags).map {
                TimedScheduleItemMapper.toTimedScheduleItem(it)
            }

            collector.emit(result)
        }
    }
}
