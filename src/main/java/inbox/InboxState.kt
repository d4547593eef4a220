package inbox

import com.allevan.lorroren.inbox.Notifications

/** What the inbox screen shows. */
object InboxState {
    sealed class Result {
        /** Fetching: the progress bar shows. */
        object Loading : Result()

        /** [notifications] are shown (fetched, or the offline copy). */
        data class Loaded(val notifications: Set<Notifications.Notification>) : Result()

        /** The fetch failed with [error]; what was shown stays. */
        data class Error(val error: Throwable) : Result()
    }
}
