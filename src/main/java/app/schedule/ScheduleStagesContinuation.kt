/*
 * Returns the first stage list emitted by the view model's item repository.
 */
package app.schedule

import app.stage.Stage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.Flow

suspend fun ScheduleListViewModel.loadStages(): List<Stage> {
    return (itemRepository.observeAll() as Flow<List<Stage>>).first()
}
