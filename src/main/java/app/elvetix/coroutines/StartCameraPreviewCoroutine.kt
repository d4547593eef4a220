/*
 * Decides whether to show the camera preview or the permission screen. The first call asks for the
 * camera permission with a localized rationale panel and records that it asked; later calls only
 * check whether the permission is already granted. In both cases the scanner's z must also be
 * false. On success e() is called, a scan screen view is tracked and the flipper steps back to the
 * camera view; otherwise a permissions screen view is tracked and the flipper steps forward to the
 * permission layout.
 */
package app.elvetix.coroutines

import screens.Screen as ScreenView
import analytics.screen.ScreenViewAnalytics
import android.Manifest
import geomap.services
import app.elvetix.ElvetixFragment
import panel.config.RationalePanelConfig
import app.utils.localize
import app.utils.trackScreenView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf

internal suspend fun ElvetixFragment.startCameraPreviewCoroutine() {

    val shouldStartCameraPreview = if (cameraPermissionRequested) {
        viewModel.permissionManager.hasPermissions(Manifest.permission.CAMERA) && !codeScanner.z
    } else {
        // Set before the request, so a second call only checks the permission and does not ask
        // again.
        cameraPermissionRequested = true
        // Without an activity, or when no request could be made, the permission counts as denied
        val permissionResult = activity?.let { currentActivity ->
            val rationaleConfig = RationalePanelConfig(
                viewModel.translator.localize("pelvalia.elvetix.scanner.popup.title"),
                viewModel.translator.localize("pelvalia.elvetix.scanner.popup.description"),
                viewModel.translator.localize("permissions.rationale_dialog.positive_button")
            )
            viewModel.permissionManager.requestPermissions(
                currentActivity,
                rationaleConfig,
                null,
                Manifest.permission.CAMERA
            )
        } ?: flowOf(false)
        // Suspends until the request flow emits, and uses only that first result.
        permissionResult.first() && !codeScanner.z
    }
    if (shouldStartCameraPreview) {
        codeScanner.e()
        services().trackScreenView(
            ScreenViewAnalytics(
                ScreenView(layoutData.analytics.screenName, "pelvalia_fan_scan"),
                emptyMap()
            )
        )
        if (binding.viewFlipper.currentView != binding.cameraViewSwitcher.root)
            binding.viewFlipper.showPrevious()
    } else {
        services().trackScreenView(
            ScreenViewAnalytics(
                ScreenView(
                    "${layoutData.analytics.screenName} Permissions",
                    "pelvalia_fan_scan_permission"
                ),
                emptyMap()
            )
        )
        if (binding.viewFlipper.currentView != binding.permissionLayout.root)
            binding.viewFlipper.showNext()
    }
}
