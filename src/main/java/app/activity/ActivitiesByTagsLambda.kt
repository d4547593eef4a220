package app.activity

import com.allevan.event.activity.viewmodel.ActivitiesListViewModel
import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * A null filter sends null params to observeWhere; every repository emission is forwarded
 * unchanged.
 */
internal suspend fun <T>
FlowCollector<T>.activitiesByTagsLambda(
    model: ActivitiesListViewModel,
    it: FilteringPredicate.TagFilter?
) = emitAll(model.repository.observeWhere(it?.params))
