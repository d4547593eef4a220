package app.schedule

import app.stage.Stage
import kotlinx.coroutines.flow.first

/**
 * Suspends until the first emission and ignores later stage updates.
 */
suspend fun ScheduleListViewModel.loadStages(): List<Stage> {
    return itemRepository.observeAll().first()
}
