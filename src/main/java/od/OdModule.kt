package od

import app.di3.ModuleAssembly
import binding.ComponentKind
import binding.ComponentRegistrar
import resolution.ComponentResolver

/** The container's own scope, as a binding: factories that hand a resolver on (onboarding's ResolverProviderFactory) get it. */
class OdModule : ModuleAssembly {
    override fun register(registrar: ComponentRegistrar) {
        registrar.bind(ComponentResolver::class, ComponentKind.PROVIDER, Unit) { this }
    }

    override fun resolve(resolver: ComponentResolver) = Unit
}
