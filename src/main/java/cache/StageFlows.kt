/*
 * Exposes stage data as cold flows that follow whichever database is published. Each collection
 * skips null values of the StateFlow, then for every database emitted it queries the stage DAO and
 * emits the mapped result.
 */
package cache

import app.stage.Stage
import app.stage2.StageEntity
import com.allevan.event.dao.EventDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

/** The stage with [stageId] (or null) in each database the provider publishes. */
class PageFlow(
    private val databases: StateFlow<EventDatabase?>,
    private val stageId: Long,
) : Flow<Stage?> {
    override suspend fun collect(collector: FlowCollector<Stage?>) {
        // Collection waits until a database is published. Each new database triggers a fresh
        // query, and a missing stage emits null without ending the flow.
        databases.filterNotNull().collect { database ->
            collector.emit(database.stageDao().getStageById(stageId)?.toStage())
        }
    }
}

/** All stages of each database the provider publishes. */
class AllItemsFlow(
    private val databases: StateFlow<EventDatabase?>,
) : Flow<List<Stage>> {
    override suspend fun collect(collector: FlowCollector<List<Stage>>) {
        databases.filterNotNull().collect { database ->
            collector.emit(database.stageDao().allStages.map { (it as StageEntity).toStage() })
        }
    }
}

fun StageEntity.toStage() = Stage(id, stageOrder, name, subtitle, stageDetailLink, photos, tags)
