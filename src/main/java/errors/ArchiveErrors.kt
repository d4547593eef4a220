package errors

import app.di3.ModuleAssembly
import binding.ComponentKind
import binding.ComponentRegistrar
import resolution.ComponentResolver
import services.AppService
import setup.AppSetup

/** The application's own module, added after the feature modules: the start-up steps it resolves. */
class ArchiveErrors : ModuleAssembly {

    override fun register(registrar: ComponentRegistrar) {
        registrar.bind(AppSetup::class, ComponentKind.SINGLETON, Unit) { AppSetup() }
        registrar.bind(AppService::class, ComponentKind.SINGLETON, Unit) { AppService(this) }
    }

    override fun resolve(resolver: ComponentResolver) {}
}
