/*
 * Feeds every permission set from PanelDao's default flow to a PermissionStateUpdater, suspending
 * for as long as that flow keeps emitting.
 */
package app.bluetooth

import buildconfig.BuildConfigProvider
import panel.config.PanelDao

internal suspend fun observePermissionState(
    service: BluetoothServiceImpl,
    versionProvider: BuildConfigProvider
) {
    PanelDao.Defaults.defaultFlow.collect(
        collector = PermissionStateUpdater(
            service = service,
            versionProvider = versionProvider
        )
    )
}
