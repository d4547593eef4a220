package ye

import app.di3.ModuleAssembly
import binding.ComponentRegistrar
import com.allevan.lorroren.links.LinksModule
import resolution.ComponentResolver

/** The content's links: the links recipe and the AppConfig that reads it ([LinksModule]). */
class YeModule : ModuleAssembly {
    override fun register(registrar: ComponentRegistrar) {
        registrar.add(LinksModule())
    }

    override fun resolve(resolver: ComponentResolver) = Unit
}
