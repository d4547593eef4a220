/*
 * Requests runtime permissions from the activity, adds every requested name to the stored
 * asked-permissions set, then sends the grant map once to the producer scope. It then suspends
 * until the channel is closed.
 */
package app.permissions

import androidx.fragment.app.FragmentActivity
import resolution.DependencyProvider
import app.install.StoreAdapter
import app.permissions2.requestPermissions
import com.allevan.lorroren.permissions.ConcretePermissionManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ConcretePermissionManager.PermissionRequestCoroutine(
    sink: ProducerScope<Map<String, Boolean>>,
    activi: FragmentActivity,
    permissions: Array<out String>,
) {
    val permissionsResult = activi.requestPermissions(arrayOf(*permissions))
    // Save permissions as asked
    DependencyProvider.get(settingsProvider).run {
        // This reads the stored set, adds these names and writes it back. Because it is a set, a
        // name that was requested before is not duplicated.
        val askedPermissions = PermissionsStore(StoreAdapter(storageReader)).askedPermissions.get().toMutableSet()
        askedPermissions.addAll(permissions)
        PermissionsStore(StoreAdapter(storageReader)).askedPermissions.set(askedPermissions)
    }
    sink.trySend(permissionsResult)
    sink.awaitClose()
}
