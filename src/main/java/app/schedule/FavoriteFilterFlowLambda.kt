package app.schedule

import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.coroutines.flow.first
import app.schedule.timed.TimedScheduleItem

// Loads the filtered schedule items; when only favorites are shown, the predicate is ignored
class FavoriteFilterFlowLambda(private val viewModel: ScheduleListViewModel) : suspend (FilteringPredicate.Predicate?, Boolean, Set<Long>) -> List<TimedScheduleItem> {

    override suspend fun invoke(p1: FilteringPredicate.Predicate?, p2: Boolean, p3: Set<Long>): List<TimedScheduleItem> {
        // In favorites-only mode the filter is dropped, so every item loads before narrowing by
        // id.
        val result = if (p2) null else p1
        // The current list (first): the database flow never completes.
        val list = (viewModel.scheduleRepository.observeFiltered(null) as kotlinx.coroutines.flow.Flow<List<TimedScheduleItem>>).first().filter { result?.predicate?.test(it.scheduleItem.tags) ?: true }
        // An empty id set in favorites-only mode yields an empty list.
        return if (p2) list.filter { it.scheduleItem.itemId in p3 } else list
    }
}
