package app.analytics

import analytics.provider.AnalyticsProvider
import app.di3.ModuleAssembly
import binding.ComponentKind
import binding.ComponentRegistrar
import resolution.ComponentResolver
import stubs.analytics.LogAnalyticsProvider

/** Binds the analytics back end (the default provider) and the service that hands events to it. */
class AnalyticsModule : ModuleAssembly {

    override fun register(registrar: ComponentRegistrar) {
        registrar.bind(AnalyticsProvider::class, ComponentKind.SINGLETON, Unit) { LogAnalyticsProvider(logger) }
        registrar.bind(Analytics::class, ComponentKind.SINGLETON, Unit) { Analytics(listOf(get<AnalyticsProvider>())) }
    }

    override fun resolve(resolver: ComponentResolver) {}
}
