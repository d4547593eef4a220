/*
 * Shows a settings panel whose positive button launches the configured intent through the
 * permission launcher and forwards the next value from the manager's channel to the sink. The
 * negative button sends false, as does the positive button when there is no launcher or no
 * activity can handle the intent. The function suspends until the sink closes.
 */
package app.permissions

import app.permissions.PermissionsContract.PermissionsContractData as IntentRequest
import com.allevan.lorroren.permissions.ConcretePermissionManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import panel.config.SettingsPanelConfig

internal suspend fun ConcretePermissionManager.ShowSettingsCoroutine(
    sink: ProducerScope<Boolean>,
    config: SettingsPanelConfig,
    permissions: Array<out String>,
) {
    storage.show(
        title = config.title,
        message = config.message.orEmpty(),
        positiveButtonLabel = config.positiveButtonString,
        negativeButtonLabel = config.negativeButtonString,
        positiveButtonOnClick = {
            val intentToOpen = config.intentToOpen
            if (permissionLauncher != null && intentToOpen.resolveActivity(context.packageManager) != null) {
                // Launches only when some activity resolves the intent; otherwise the click sends
                // false to the sink.
                permissionLauncher?.launch(IntentRequest(intentToOpen, permissions.toSet()))
                // This runs in scope so that the click handler returns at once while the coroutine
                // waits for the next element on channel.
                scope.launch {
                    sink.trySend(channel.receive())
                }
            } else {
                sink.trySend(false)
            }
        },
        negativeButtonOnClick = {
            sink.trySend(false)
        },
        null,
        openSettings = false,
    )
    sink.awaitClose()
}
