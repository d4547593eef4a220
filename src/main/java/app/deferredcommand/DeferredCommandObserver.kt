/*
 * Watches the service's version together with the enabled state, and each time that pair changes
 * it runs the stored commands on the service's dispatcher if enabled. Whatever happens, any mutex
 * held on the service is released and cleared afterwards.
 */
package app.deferredcommand

import com.allevan.core.deferredcommand.ConcreteDeferredCommandService
import enablement.EnabledStateSource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext

internal class DeferredCommandObserver(
    private val service: ConcreteDeferredCommandService,
    private val source: EnabledStateSource,
) {
    // Runs the stored commands each time the run id or the enabled state changes.
    suspend fun run() {
        combine(
            service.version,
            source.enabledState()
        ) { key, enabled ->
            Pair(key, enabled)
        }.distinctUntilChanged().collectLatest {
            // collectLatest cancels this block when a newer pair arrives, so the finally still
            // runs and frees the mutex.
            try {
                if (it.second) {
                    // Runs on the service's dispatcher.
                    withContext(service.dispatcher) {
                        DeferredCommandRunner(service).run()
                    }
                }
            } finally {
                service.mutex?.unlock()
                service.mutex = null
            }
        }
    }
}
