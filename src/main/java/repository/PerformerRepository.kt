package repository

import com.allevan.event.performers.Performer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import performerdata.PerformerDataSource

/** The event's performers, as the lists, the detail and the search read them. */
interface PerformerRepository {
    /** The performers (in the data source's order) that carry one of [tags]; all of them when [tags] is null. */
    fun getPerformers(tags: Collection<String>?): Flow<List<Performer>>
}

/** Reads the performers from the event database's [source], filtering on [dispatcher]. */
class PerformerRepositoryImpl(
    private val source: PerformerDataSource,
    private val dispatcher: CoroutineDispatcher,
) : PerformerRepository {
    override fun getPerformers(tags: Collection<String>?): Flow<List<Performer>> =
        source.observeAll()
            .map { performers -> if (tags == null) performers else performers.filter { p -> p.tags.any { it in tags } } }
            .flowOn(dispatcher)
}
