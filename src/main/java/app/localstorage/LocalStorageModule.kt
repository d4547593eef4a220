package app.localstorage

import app.di3.ModuleAssembly
import app.install.UrlSubstituter
import app.preferences.PreferenceHelper
import binding.ComponentKind
import binding.ComponentRegistrar
import resolution.ComponentResolver

/** Pelvalia's local storage: the attendee store of the current project (a provider: the project may change). */
class LocalStorageModule : ModuleAssembly {
    override fun register(registrar: ComponentRegistrar) {
        registrar.bind(PreferenceHelper::class, ComponentKind.PROVIDER, Unit) {
            PreferenceHelper.of(get<UrlSubstituter>().projectContext)
        }
    }

    override fun resolve(resolver: ComponentResolver) = Unit
}
