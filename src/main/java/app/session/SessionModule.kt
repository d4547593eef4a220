/*
 * Registers SessionManager with the container as a SINGLETON, built from a component resolved
 * through get(); resolve adds nothing.
 */
package app.session

import app.di3.ModuleAssembly
import binding.ComponentKind
import binding.ComponentRegistrar
import resolution.ComponentResolver
import session.SessionManager

/** The app's foreground session, one for the process. */
class SessionModule : ModuleAssembly {

    override fun register(registrar: ComponentRegistrar) {
        registrar.bind(SessionManager::class, ComponentKind.SINGLETON, Unit) { SessionManager(get()) }
    }

    override fun resolve(resolver: ComponentResolver) {}
}
