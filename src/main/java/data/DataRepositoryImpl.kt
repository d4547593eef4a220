package data

import app.database.FlowProvider
import app.events.module.databaseFlow
import com.allevan.event.dao.PerformerEntity
import com.allevan.event.performers.Performer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import performerdata.PerformerDataSource

/** PerformerDataSource over the event database that [database] publishes, read on [dispatcher]. */
class DataRepositoryImpl(
    private val database: FlowProvider,
    private val dispatcher: CoroutineDispatcher,
) : PerformerDataSource {
    override fun observeAll(): Flow<List<Performer>> =
        database.databaseFlow()
            .map { events -> events.performerDao().getAll().map { it.toPerformer() } }
            .flowOn(dispatcher)
}

fun PerformerEntity.toPerformer() = Performer(id, name, subtitle, description, order, photos, tags)
