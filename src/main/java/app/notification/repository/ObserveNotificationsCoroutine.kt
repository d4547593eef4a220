package app.notification.repository

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import panel.config.PanelDao

/**
 * Coroutine flow collector that observes panel IDs and fetches notifications for each change.
 *
 * ## Flow Pipeline
 * 1. Collects from PanelDao.idsFlow
 * 2. Filters out empty ID sets
 * 3. For each non-empty ID set, fetches the notifications for the current id
 *    and collects the result
 * 4. Calls notifyChanged() afterwards
 */
suspend fun ConcreteNotificationRepository.ObserveNotificationsCoroutine() {
    // ifEmpty maps an empty set to null, which mapNotNull drops, so empty sets never trigger a
    // fetch.
    (PanelDao.Defaults.defaultState as kotlinx.coroutines.flow.Flow<Set<String>>)
        .mapNotNull { ids -> ids.ifEmpty { null } }
        .collectLatest {
            // A new id set cancels any unfinished fetch here, skipping its notifyChanged().
            fetch(idProvider.get()).collect()
            notifyChanged()
        }
}
