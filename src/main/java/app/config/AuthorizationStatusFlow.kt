/*
 * Turns any upstream flow into a stream of PanelConfig values: each upstream emission, whatever
 * its value, triggers a fresh getConfig call on the permission service.
 */
package app.config

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import panel.config.PanelConfig

internal class AuthorizationStatusFlow(
    private val upstream: Flow<*>,
    private val permissionService: ConcreteNotificationPermissionService,
) : Flow<PanelConfig> {

    // Re-evaluates the current status each time the upstream emits.
    override suspend fun collect(collector: FlowCollector<PanelConfig>) {
        upstream.collect {
            collector.emit(permissionService.getConfig())
        }
    }
}
