/*
 * Collects dependency bindings and the modules that supply them. Every registration method ends in
 * bind, which stores a Binding under a ComponentKey made from the class and qualifier. add records
 * each module under its AssemblyKey and then calls its register, so a module can add bindings or
 * further modules on this same registrar. Both maps are LinkedHashMaps, so iteration follows the
 * order in which keys were first inserted.
 */
package binding

import app.components.ComponentKey
import app.di3.AssemblyKey
import app.di3.ModuleAssembly
import injection.ParametersHolder
import kotlin.reflect.KClass
import resolution.ComponentResolver

/** Takes the bindings of the modules; a module class is registered once, however often it is added. */
open class ComponentRegistrar {

    class Binding(@JvmField val kind: ComponentKind, @JvmField val factory: ComponentResolver.(ParametersHolder) -> Any?)

    val bindings = LinkedHashMap<ComponentKey, Binding>()

    val modules = LinkedHashMap<AssemblyKey, ModuleAssembly>()

    fun bind(T: KClass<*>, kind: ComponentKind, qualifier: Any?, factory: ComponentResolver.(ParametersHolder) -> Any?) {
        /**
         * A null qualifier becomes Unit, so every unqualified binding of a class shares one key;
         * binding the same class and qualifier again overwrites the earlier factory.
         */
        synchronized(bindings) { bindings[ComponentKey(T, qualifier ?: Unit)] = Binding(kind, factory) }
    }

    fun register(T: KClass<*>, kind: ComponentKind, qualifier: Any?, factory: ComponentResolver.(ParametersHolder) -> Any?) =
        bind(T, kind, qualifier, factory)

    fun registerComponent(T: KClass<*>, kind: ComponentKind, qualifier: Any?, factory: ComponentResolver.(ParametersHolder) -> Any?) =
        bind(T, kind, qualifier, factory)

    fun registerProvider(T: KClass<*>, kind: ComponentKind, qualifier: Any?, factory: ComponentResolver.(ParametersHolder) -> Any?) =
        bind(T, kind, qualifier, factory)

    fun provide(T: KClass<*>, kind: ComponentKind, qualifier: Any?, factory: ComponentResolver.(ParametersHolder) -> Any?) =
        bind(T, kind, qualifier, factory)

    fun bindProvider(T: KClass<*>, kind: ComponentKind, qualifier: Any?, factory: ComponentResolver.(ParametersHolder) -> Any?) =
        bind(T, kind, qualifier, factory)

    fun declare(T: KClass<*>, kind: ComponentKind, qualifier: Any?, factory: ComponentResolver.(ParametersHolder) -> Any?) =
        bind(T, kind, qualifier, factory)

    /** Registers [module] and, through its register, the modules it adds in turn. */
    fun add(module: ModuleAssembly) {
        val key = AssemblyKey(module)
        if (modules.containsKey(key)) return
        // The module is stored before register runs, so a module that adds itself again, directly
        // or through other modules, returns at the check above instead of recursing.
        modules[key] = module
        module.register(this)
    }

    fun include(module: ModuleAssembly) = add(module)

    fun install(module: ModuleAssembly) = add(module)

    fun registerModule(module: ModuleAssembly) = add(module)
}
