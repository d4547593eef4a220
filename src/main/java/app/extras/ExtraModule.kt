package app.extras

import app.di3.ModuleAssembly
import app.utils.LayoutHelpers
import binding.ComponentRegistrar
import resolution.ComponentResolver

/** The ticketing plug-in's screens beside the Calrerel ones: the tickets screen ([TicketsScanFeature]). */
class ExtraModule : ModuleAssembly {

    override fun register(registrar: ComponentRegistrar) {
        LayoutHelpers.registerFeature(registrar, TicketsScanFeature.key) { _: ComponentResolver, _: injection.ParametersHolder -> TicketsScanFeature() }
    }

    override fun resolve(resolver: ComponentResolver) {
    }
}
