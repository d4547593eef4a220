package app.activity

import com.allevan.event.activity.viewmodel.ActivitiesListViewModel
import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.allevan.event.activity.content.ContentActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Every activity is read (no WHERE clause); those whose tags the filter's predicate rejects are
 * dropped from each emission. A null filter, or one that restricts nothing, keeps them all.
 */
internal suspend fun <T>
FlowCollector<T>.activitiesByTagsLambda(
    model: ActivitiesListViewModel,
    it: FilteringPredicate.Predicate?
) = emitAll((model.repository.observeWhere(null) as Flow<List<ContentActivity>>).map { all -> all.filter { a -> it?.predicate?.test(a.tags) ?: true } } as Flow<T>)
