package app.performers3

import com.allevan.event.performers.Performer
import com.allevan.event.performers.viewmodel.PerformersListViewModel
import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class PerformersTagsFlow(
    private val viewModel: PerformersListViewModel,
) {
    /**
     * This is an extension on FlowCollector, so it must be called inside a flow builder.
     */
    suspend fun FlowCollector<List<Performer>>.invoke(
        tags: FilteringPredicate.Filter?,
    ) {
        // A null filter passes null to the repository, not an empty list.
        val flow = viewModel.repository.getPerformers(tags?.values)
        emitAll(flow)
    }
}
