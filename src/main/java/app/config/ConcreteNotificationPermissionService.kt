/*
 * Maps the notification permission state held by a PanelDao into PanelConfig values and a Boolean
 * result. getConfig picks the state, getNavigator wraps PanelDao.Defaults.defaultFlow so each of
 * its emissions re-runs getConfig, and observeFlag reports one permission result.
 */
package app.config

import androidx.fragment.app.FragmentActivity
import buildconfig.BuildConfigProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import panel.config.PanelConfig
import panel.config.PanelDao

internal class ConcreteNotificationPermissionService(
    private val permissionManager: PanelDao,
    private val buildConfigProvider: BuildConfigProvider,
) : AppFeatureHost {

    /**
     * Below SDK 33, or when hasAny reports the permission, the result is Success; otherwise it is
     * Loading if getAllKeys lists the permission, else Idle.
     */
    override fun getConfig(): PanelConfig =
        if (
            buildConfigProvider.sdkInt() >= 33 &&
            !permissionManager.hasAny(android.Manifest.permission.POST_NOTIFICATIONS)
        ) {
            if (permissionManager.getAllKeys().contains(android.Manifest.permission.POST_NOTIFICATIONS)) {
                PanelConfig.Loading.INSTANCE
            } else {
                PanelConfig.Idle.INSTANCE
            }
        } else {
            PanelConfig.Success.INSTANCE
        }

    override fun getNavigator(): AuthorizationStatusFlow =
        AuthorizationStatusFlow(
            PanelDao.Defaults.defaultFlow,
            this
        )

    override suspend fun observeFlag(viewCreator: FragmentActivity): Flow<Boolean> =
        permissionManager
            .observeStrings(viewCreator, android.Manifest.permission.POST_NOTIFICATIONS)
            .map {
                // A missing or non-true entry maps to false, and take(1) ends the flow after the
                // first value.
                it[android.Manifest.permission.POST_NOTIFICATIONS] == true
            }
            .take(1)
}
