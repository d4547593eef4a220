package app.network

import app.di3.ModuleAssembly
import binding.ComponentKind
import binding.ComponentRegistrar
import executors.AsyncExecutor
import resolution.ComponentResolver

/** Where the app's requests run: one executor on the IO dispatcher for the repositories' network work. */
class NetworkModule : ModuleAssembly {

    override fun register(registrar: ComponentRegistrar) {
        registrar.bind(AsyncExecutor::class, ComponentKind.SINGLETON, Unit) { AsyncExecutor() }
    }

    override fun resolve(resolver: ComponentResolver) {}
}
