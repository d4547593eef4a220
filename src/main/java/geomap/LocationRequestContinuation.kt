/*
 * Turns on the map's my-location layer after a permission flow, then updates the fragment's camera
 * bounds. The request step builds a rationale panel from the app label and string resources and a
 * settings panel with localized texts and an intent to the app's system settings page. It then
 * tracks a panel navigation event and waits for the first answer from the config provider's
 * request flow. If the layer is already on or the fragment has no activity, the request is
 * skipped, and updateCameraBounds(true) still runs in those cases.
 */
package geomap

import android.content.Intent
import android.net.Uri
import com.google.android.gms.maps.GoogleMap
import com.allevan.newyorkcomiccon.R
import kotlinx.coroutines.flow.first
import geomap.MapTexts as CoroutineUtils
import panel.PanelNavigation
import panel.config.RationalePanelConfig
import panel.config.SettingsPanelConfig

class LocationRequestContinuation(
    googleMap: GoogleMap,
    fragment: GeoMapFragment
) {
    private val map = googleMap
    private val fragment = fragment

    suspend fun run() {
        requestMyLocation()
        fragment.updateCameraBounds(true)
    }

    // Asks for the location permission unless the my-location layer is already enabled
    private suspend fun requestMyLocation() {
        if (map.isMyLocationEnabled) {
            return
        }

        val activity = fragment.activity ?: return
        val resources = activity.resources
        val packageName = activity.packageName
        val packageManager = activity.packageManager
        val resources2 = activity.resources

        val applicationInfo = activity.applicationInfo
        val appName = applicationInfo.loadLabel(packageManager).toString()
        // The app's display label is formatted into the title string.
        val title = resources2.getString(R.string.maps__geoMap__location_request__title, appName)
        val message = resources.getString(R.string.maps__geoMap__location_request__message)

        val okLabel = CoroutineUtils.localize(fragment.binding, "common.ok")

        val rationalePanelConfig = RationalePanelConfig(title, message, okLabel)

        val deniedTitle = CoroutineUtils.localize(fragment.binding, "maps.geoMap.location_denied.title")
        val deniedMessage = CoroutineUtils.localize(fragment.binding, "maps.geoMap.location_denied.message")
        val settingsLabel = CoroutineUtils.localize(fragment.binding, "common.settings")
        val cancelLabel = CoroutineUtils.localize(fragment.binding, "common.cancel")

        // The package URI points the system settings screen at this app's details page, used when
        // the permission has been denied.
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
            data = Uri.parse("package:" + packageName)
        }

        val settingsPanelConfig = SettingsPanelConfig(
            deniedTitle,
            deniedMessage,
            settingsLabel,
            cancelLabel,
            intent
        )

        // The event is tracked before the request starts, so it is recorded whatever the user
        // answers.
        fragment.eventTracker.track(
            PanelNavigation(fragment.viewModel.configProvider.config(), 0)
        )

        val configProvider = fragment.viewModel.configProvider
        val flow = configProvider.request(activity, rationalePanelConfig, settingsPanelConfig, false)
        // first() takes only the first answer and stops collecting the flow.
        val isRequestAllowed = flow.first()

        // On false the layer stays off and nothing else changes.
        if (isRequestAllowed) {
            map.isMyLocationEnabled = true
        }
    }
}
