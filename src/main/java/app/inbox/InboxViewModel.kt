package app.inbox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.install.LocalStorageProperty
import app.install.StoreAdapter
import app.install.UrlSubstituter
import com.allevan.lorroren.inbox.Notifications.Notification
import inbox.InboxState
import inbox.InboxStorage
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The inbox screen's state: the notifications fetched from the inbox API, kept in the "inbox" storage
 * scope as the offline copy, which shows until (and while) the server can't be reached.
 */
class InboxViewModel(
    private val repository: InboxRepository,
    localStorage: UrlSubstituter,
) : ViewModel() {

    private val storage = InboxStorage(StoreAdapter(localStorage.storageReader))

    @Suppress("UNCHECKED_CAST")
    private val offlineItems = storage.offlineItems.getValue(storage, InboxStorage.delegatedProperties[0])
        as LocalStorageProperty<Set<Notification>>

    private var notifications: Set<Notification> = offlineItems.get()

    /** The last two states: a screen that collects after a fetch failed still gets the shown copy before the error. */
    private val state = MutableSharedFlow<InboxState.Result>(replay = 2, onBufferOverflow = BufferOverflow.DROP_OLDEST).apply {
        tryEmit(if (notifications.isEmpty()) InboxState.Result.Loading else InboxState.Result.Loaded(notifications))
    }

    val uiState: SharedFlow<InboxState.Result> = state

    /** Fetches the notifications at [url]; on success they replace the offline copy. */
    fun fetchNotifications(url: String) {
        viewModelScope.launch {
            repository.getNotifications(url)
                .catch { error -> state.emit(InboxState.Result.Error(error)) }
                .collect { fetched ->
                    notifications = fetched.notifications.toSet()
                    offlineItems.set(notifications)
                    state.emit(InboxState.Result.Loaded(notifications))
                }
        }
    }

    /** The shown notifications by day in [zone] (keyed by the day's start), newest day and newest first. */
    fun groupByDay(zone: ZoneId): Map<ZonedDateTime, List<Notification>> =
        notifications
            .sortedByDescending { ZonedDateTime.parse(it.time).toInstant() }
            .groupBy { ZonedDateTime.parse(it.time).withZoneSameInstant(zone).toLocalDate().atStartOfDay(zone) }
}
