/*
 * Flows that read activities from whichever event database is currently published. Each collection
 * waits for a non-null database and runs its query again every time a new one appears. Rows become
 * ContentActivity through toContentActivity.
 */
package app.content

import androidx.sqlite.db.SupportSQLiteQuery
import com.allevan.event.activity.content.ContentActivity
import com.allevan.event.dao.ContentActivityEntity
import com.allevan.event.dao.EventDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

/** The activity with [id] (or null) in each database the provider publishes. */
class ActivityByIdFlow(
    private val databases: StateFlow<EventDatabase?>,
    private val id: Long,
) : Flow<ContentActivity?> {
    override suspend fun collect(collector: FlowCollector<ContentActivity?>) {
        // This never completes, since a StateFlow does not; because StateFlow conflates, a
        // database published and replaced while a query is running is never queried.
        databases.filterNotNull().collect { database ->
            collector.emit(database.contentActivityDao().getById(id)?.toContentActivity())
        }
    }
}

/** The activities [query] selects in each database the provider publishes. */
class ActivityQueryFlow(
    private val databases: StateFlow<EventDatabase?>,
    private val query: SupportSQLiteQuery,
) : Flow<List<ContentActivity>> {
    override suspend fun collect(collector: FlowCollector<List<ContentActivity>>) {
        databases.filterNotNull().collect { database ->
            collector.emit(database.contentActivityDao().findByQuery(query).map { it.toContentActivity() })
        }
    }
}

/**
 * Passes the entity's fields by position, so this order must match the order of ContentActivity's
 * constructor parameters.
 */
fun ContentActivityEntity.toContentActivity() =
    ContentActivity(id, name, subtitle, description, photos, tags, activityOrder)
