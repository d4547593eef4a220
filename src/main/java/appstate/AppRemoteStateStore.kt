/*
 * Gives a typed view of the app's remote-state entries. The storage's delegated property is read
 * through the first of RemoteStateStorage's property descriptors.
 */
package appstate

import app.install.LocalStorageProperty
import app.install.LocalStorageScope
import app.install.StoreAdapter
import app.remotestate.RemoteStateStorage
import com.allevan.core.remotestate.RemoteStateEntry

/** The app's remote-state entries (scope "remoteState" under the installation's scope), sent with every project. */
internal class AppRemoteStateStore(private val storage: RemoteStateStorage) {
    /**
     * Only the type argument goes unchecked, so a mismatch surfaces only when a value is used as a
     * list of entries.
     */
    @Suppress("UNCHECKED_CAST")
    val entries: LocalStorageProperty<List<RemoteStateEntry>>
        get() = storage.messages.getValue(storage, RemoteStateStorage.properties[0]) as LocalStorageProperty<List<RemoteStateEntry>>
}

/**
 * Each call builds a new adapter and a new storage over this scope.
 */
internal fun LocalStorageScope.appRemoteStateStore(): AppRemoteStateStore =
    AppRemoteStateStore(RemoteStateStorage(StoreAdapter(this)))
