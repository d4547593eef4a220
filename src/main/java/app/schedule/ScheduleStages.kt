package app.schedule

import app.stage.Stage
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The block the list view model runs (blocking) for its stages: [loadStages]. */
class ScheduleStagesContinuation(
    private val viewModel: ScheduleListViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> List<Stage> {
    override suspend fun invoke(scope: CoroutineScope): List<Stage> = viewModel.loadStages()
}
