/*
 * Shows a rationale panel that has only a positive button. A click re-runs the request through the
 * manager and sends true only when every returned permission is granted. The function suspends
 * until the sink closes, so the click is the only thing that produces a value.
 */
package app.permissions

import androidx.fragment.app.FragmentActivity
import com.allevan.lorroren.permissions.ConcretePermissionManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import panel.config.RationalePanelConfig

internal suspend fun ConcretePermissionManager.ShowRationaleCoroutine(
    sink: ProducerScope<Boolean>,
    activi: FragmentActivity,
    config: RationalePanelConfig,
    permissionManager: ConcretePermissionManager,
    permissions: Array<out String>,
) {
    storage.show(
        title = config.title,
        message = config.message.orEmpty(),
        positiveButtonLabel = config.positiveButtonString,
        negativeButtonLabel = null,
        positiveButtonOnClick = {
            permissionManager.scope.launch {
                val result = permissionManager.observeStrings(activi, *permissions).first()
                // An empty result map counts as all granted and sends true.
                sink.trySend(result.values.all { p -> p })
            }
        },
        negativeButtonOnClick = null,
        null,
        openSettings = false,
    )
    sink.awaitClose()
}
