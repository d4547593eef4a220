package registry

import app.di3.ModuleAssembly
import binding.ComponentRegistrar
import resolution.ComponentResolver

/** The app's modules: [load] registers every one of them, then lets each resolve what it needs. */
class ModuleRegistry {

    val registrar = ComponentRegistrar()

    lateinit var resolver: ComponentResolver

    private val added = ArrayList<ModuleAssembly>()

    fun add(vararg modules: ModuleAssembly) {
        added.addAll(modules)
    }

    fun load(extra: List<ModuleAssembly>) {
        (added + extra).forEach { registrar.add(it) }
        registrar.modules.values.toList().forEach { it.resolve(resolver) }
    }
}
