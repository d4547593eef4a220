package re

import app.analytics.AnalyticsModule
import app.di3.ModuleAssembly
import binding.ComponentRegistrar
import resolution.ComponentResolver

/** Analytics: the provider and the service that screens and taps send their events through ([AnalyticsModule]). */
class ReModule : ModuleAssembly {
    override fun register(registrar: ComponentRegistrar) {
        registrar.add(AnalyticsModule())
    }

    override fun resolve(resolver: ComponentResolver) = Unit
}
