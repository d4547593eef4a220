package app.notification.repository

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Coroutine flow collector that syncs notifications when the config becomes available.
 *
 * ## Behavior
 * 1. Collects from withProjectTag(context.appContext, dispatcher)
 * 2. For each config:
 *    - Checks if config.notifications?.source is not null
 *    - Launches a coroutine in the repository's scope that fetches the notifications
 *      for the current id and collects the result
 * 3. When the fetch has been collected, calls notifyChanged()
 *
 * ## Parallelism
 * The fetch is launched in the repository's scope, so it does not block
 * the config collector from receiving further updates.
 */
suspend fun ConcreteNotificationRepository.SyncNotificationRepository() {
    // collectLatest cancels only this block, which just launches and returns, so fetches started
    // for earlier configs keep running alongside newer ones.
    configurationProvider.state.collectLatest { config ->
        if (config?.notifications?.source != null) {
            // Launching in scope lets config collection continue without waiting for the fetch.
            scope.launch {
                fetch(idProvider.get()).collect()
                // Skipped if the fetch flow throws.
                notifyChanged()
            }
        }
    }
}
