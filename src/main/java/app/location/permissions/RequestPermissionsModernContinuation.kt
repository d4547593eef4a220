/*
 * Requests location permissions in two stages and emits one combined result. The service's
 * foreground set is requested first, and background location follows only when that succeeds and
 * background is required. Each request goes through the panel observer with the rationale and
 * settings configs, and only the first value of its flow is used.
 */
package app.location.permissions

import android.Manifest
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.FlowCollector
import panel.config.RationalePanelConfig
import panel.config.SettingsPanelConfig

class RequestPermissionsModernContinuation(
    private val service: ArchiveErrors,
    private val activity: FragmentActivity,
    private val rationaleCallback: RationalePanelConfig?,
    private val deniedCallback: SettingsPanelConfig?,
    private val requireBackground: Boolean
) {

    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        // Background location is left out here because it is requested separately below.
        val foreground = service.requestedPermissions(includeBackground = false).toTypedArray()
        val foregroundGranted = (
            service.panelDao.observeWithArgs(
                activity,
                rationaleCallback,
                deniedCallback,
                *foreground
            )
        ).first()

        // Background location is only requested once the foreground permissions are granted.
        val backgroundGranted = if (foregroundGranted && requireBackground) {
            val background = arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            (
                service.panelDao.observeWithArgs(
                    activity,
                    rationaleCallback,
                    deniedCallback,
                    *background
                )
            ).first()
        } else {
            // This is a neutral value, so the emitted result then equals foregroundGranted alone.
            true
        }
        collector.emit(foregroundGranted && backgroundGranted)
    }
}
