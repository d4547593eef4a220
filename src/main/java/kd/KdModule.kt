/*
 * Registers two singletons with the component registrar and does nothing in resolve.
 */
package kd

import android.content.Context
import app.di3.ModuleAssembly
import binding.ComponentKind
import binding.ComponentRegistrar
import notification.NotificationHelper
import resolution.ComponentResolver
import tracking.LifecycleTracker

/** The main screen's helpers: the lifecycle tracker and the notifications helper. */
class KdModule : ModuleAssembly {

    override fun register(registrar: ComponentRegistrar) {
        // The tracker takes the registrar's logger; the helper needs a Context binding that the
        // registrar can resolve when it builds the helper.
        registrar.bind(LifecycleTracker::class, ComponentKind.SINGLETON, Unit) { LifecycleTracker(logger) }
        registrar.bind(NotificationHelper::class, ComponentKind.SINGLETON, Unit) { NotificationHelper(get<Context>()) }
    }

    override fun resolve(resolver: ComponentResolver) {}
}
