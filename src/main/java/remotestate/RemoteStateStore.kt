package remotestate

import app.install.LocalStorageProperty
import app.install.LocalStorageScope
import app.install.StoreAdapter
import app.remotestate.RemoteStateStorage
import com.allevan.core.remotestate.RemoteStateEntry
import com.allevan.core.remotestate.models.CustomRemoteState

/**
 * A project's remote-state queues in local storage (scope "remoteState" under the project): the
 * pending entries ("messages"), the entries being sent ("dispatches") and the custom state ("custom").
 */
internal class ProjectRemoteStateStore(private val storage: RemoteStateStorage) {
    @Suppress("UNCHECKED_CAST")
    val pendingEntries: LocalStorageProperty<List<RemoteStateEntry>>
        get() = storage.messages.getValue(storage, RemoteStateStorage.properties[0]) as LocalStorageProperty<List<RemoteStateEntry>>

    @Suppress("UNCHECKED_CAST")
    val drainedEntries: LocalStorageProperty<List<RemoteStateEntry>>
        get() = storage.dispatches.getValue(storage, RemoteStateStorage.properties[1]) as LocalStorageProperty<List<RemoteStateEntry>>

    @Suppress("UNCHECKED_CAST")
    val customState: LocalStorageProperty<CustomRemoteState>
        get() = storage.custom.getValue(storage, RemoteStateStorage.properties[2]) as LocalStorageProperty<CustomRemoteState>
}

/** The remote-state store of the project whose scope this is. */
internal fun LocalStorageScope.remoteStateStore(): ProjectRemoteStateStore =
    ProjectRemoteStateStore(RemoteStateStorage(StoreAdapter(this)))
