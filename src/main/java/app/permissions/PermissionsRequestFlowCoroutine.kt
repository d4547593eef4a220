/*
 * Decides whether a set of permissions ends up granted and sends that answer as one Boolean on the
 * producer channel. Branches are tried in order: all already held, any never asked before, any
 * needing a rationale, then the settings panel if a denied handler exists.
 */
package app.permissions

import androidx.fragment.app.FragmentActivity
import app.install.StoreAdapter
import app.util.tryCollectValue
import com.allevan.lorroren.permissions.ConcretePermissionManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import panel.config.RationalePanelConfig
import panel.config.SettingsPanelConfig

internal suspend fun ProducerScope<Boolean>.startPermissionsRequestFlow(
    permissions: Array<String>,
    manager: ConcretePermissionManager,
    activity: FragmentActivity,
    rationaleHandler: RationalePanelConfig?,
    deniedHandler: SettingsPanelConfig?,
) {
    val result =
        if (permissions.all { permission -> manager.hasAny(permission) }) {
            true
        } else if (permissions.any { permission ->
                // A permission that was never requested before goes straight to the system dialog
                permission !in PermissionsStore(
                    StoreAdapter(manager.settingsProvider.get().storageReader),
                ).askedPermissions.get()
            }
        ) {
            // An empty result map counts as granted; otherwise every entry must be true, so {"a":
            // true, "b": false} gives false.
            manager.request(activity, *permissions)
                .tryCollectValue()
                .let { permissionResult ->
                    permissionResult.isEmpty() || permissionResult.values.all { it }
                }
        } else if (permissions.any { permission -> activity.shouldShowRequestPermissionRationale(permission) }) {
            // Without a rationale panel config this falls back to the plain system request.
            if (rationaleHandler != null) {
                manager.showRationale(activity, rationaleHandler, *permissions)
                    .tryCollectValue()
            } else {
                manager.request(activity, *permissions)
                    .tryCollectValue()
                    .let { permissionResult ->
                        permissionResult.isEmpty() || permissionResult.values.all { it }
                    }
            }
        } else if (deniedHandler != null) {
            manager.showSettings(deniedHandler, *permissions)
                .tryCollectValue()
        } else {
            // Every permission was asked before, no rationale is due and there is no settings
            // panel, so the answer is false without showing anything.
            false
        }
    send(result)
    // Keeps the producer suspended after its one value until the channel is closed or the
    // collector cancels.
    awaitClose { }
}
