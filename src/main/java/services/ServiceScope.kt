/*
 * A lookup turns type and qualifier into a ComponentKey and finds the binding under a lock on the
 * registrar's map. It then runs the binding's factory with this scope, so a factory can resolve
 * further components. Failures come back as failed CallResults rather than exceptions.
 */
package services

import android.content.Context
import app.components.ComponentKey
import app.utils.CallResult
import binding.ComponentKind
import binding.ComponentRegistrar
import injection.ParametersHolder
import java.util.Locale
import java.util.TimeZone
import kotlin.reflect.KClass
import logging.Logger2
import logging.LoggerProvider
import resolution.ComponentResolver

/** The container's root scope: builds the registrar's bindings, a SINGLETON once and a PROVIDER on every lookup. */
class ServiceScope(
    private val registrar: ComponentRegistrar,
    loggerProvider: LoggerProvider,
    private val context: Context,
) : ComponentResolver() {

    private val singletons = HashMap<ComponentKey, Any?>()

    override val logger: Logger2 = loggerProvider.logger()

    override var locale: Locale = readLocale()
        private set

    override var timeZone: TimeZone = TimeZone.getDefault()
        private set

    class NoBindingException(key: ComponentKey) : IllegalStateException("No binding for ${key.type} qualified ${key.qualifier}")

    override fun get(type: KClass<*>, qualifier: Any?, parameters: ParametersHolder): CallResult {
        /**
         * A null qualifier becomes Unit, so it and an explicit Unit give the same key.
         */
        val key = ComponentKey(type, qualifier ?: Unit)
        val binding = synchronized(registrar.bindings) { registrar.bindings[key] }
            ?: return CallResult.failure(NoBindingException(key))
        return try {
            when (binding.kind) {
                ComponentKind.PROVIDER -> CallResult(binding.factory(this, parameters))
                ComponentKind.SINGLETON -> synchronized(singletons) {
                    // This checks containsKey rather than null, so a factory that returned null is
                    // cached too and is not run again.
                    if (singletons.containsKey(key)) {
                        CallResult(singletons[key])
                    } else {
                        // The factory runs inside the lock, so concurrent first lookups build one
                        // instance; a failing factory caches nothing and is run again on the next
                        // lookup.
                        val instance = binding.factory(this, parameters)
                        singletons[key] = instance
                        CallResult(instance)
                    }
                }
            }
        } catch (e: Exception) {
            CallResult.failure(e)
        }
    }

    override fun findAll(filter: (ComponentKey) -> Boolean): List<ComponentKey> =
        synchronized(registrar.bindings) { registrar.bindings.keys.filter(filter) }

    override fun refresh() {
        locale = readLocale()
        timeZone = TimeZone.getDefault()
    }

    /**
     * This is the first configured locale, or the JVM default when there is none.
     */
    private fun readLocale(): Locale = context.resources.configuration.locales[0] ?: Locale.getDefault()
}
