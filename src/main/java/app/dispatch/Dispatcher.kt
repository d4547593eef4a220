package app.dispatch

import android.content.Context
import app.deferredcommand.DeferredCommandObserver
import com.allevan.core.deferredcommand.ConcreteDeferredCommandService
import enablement.EnabledStateSource
import injection.ParametersHolder
import resolution.ComponentResolver

/**
 * Runs a deferred-command service's passes (DeferredCommandObserver): each stored state through
 * its command, whenever the service's version changes while [enabled] says commands may run.
 */
class Dispatcher(private val enabled: EnabledStateSource) {

    internal suspend fun execute(service: ConcreteDeferredCommandService) = DeferredCommandObserver(service, enabled).run()

    /** Builds the app's dispatcher, enabled while the device is online. */
    object Factory : (ComponentResolver, ParametersHolder) -> Dispatcher {
        override fun invoke(resolver: ComponentResolver, parameters: ParametersHolder) =
            Dispatcher(EnabledStateSource(resolver.get<Context>()))
    }
}
