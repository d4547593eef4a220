package app.schedule

import app.schedule.timed.TimedScheduleItem
import com.allevan.lorroren.filtering.FilteringPredicate
import kotlin.coroutines.Continuation

/**
 * The array form of [FavoriteFilterFlowLambda] that combine over the three flows of
 * [ScheduleListViewModel.observeFilteredItems] calls: the filter, the My Schedule switch and the
 * favourite ids, in that order.
 */
class FilteredItemsTransform(
    viewModel: ScheduleListViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Array<Any?>) -> List<TimedScheduleItem> {
    private val lambda = FavoriteFilterFlowLambda(viewModel)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(values: Array<Any?>): List<TimedScheduleItem> =
        lambda(values[0] as FilteringPredicate.Predicate?, values[1] as Boolean, values[2] as Set<Long>)
}
