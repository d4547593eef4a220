package app.performers3

import com.allevan.event.performers.Performer
import com.allevan.event.performers.viewmodel.PerformersListViewModel
import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

class PerformersTagsFlow(
    private val viewModel: PerformersListViewModel,
) {
    /**
     * This is an extension on FlowCollector, so it must be called inside a flow builder.
     */
    suspend fun FlowCollector<List<Performer>>.invoke(
        tags: FilteringPredicate.Predicate?,
    ) {
        // Every performer is read; those whose tags the filter rejects are dropped (none for a null filter).
        val flow = viewModel.repository.getPerformers(null).map { all -> all.filter { p -> tags?.predicate?.test(p.tags) ?: true } }
        emitAll(flow)
    }
}
