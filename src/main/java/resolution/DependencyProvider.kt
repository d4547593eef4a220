/*
 * Caches one resolved binding behind double-checked locking. The first get resolves it with that
 * call's arguments; later calls return the stored instance and ignore their arguments.
 */
package resolution

import app.utils.CallResult
import injection.ParametersHolder
import kotlin.reflect.KClass

/** Resolves one binding on first use and keeps the instance. */
class DependencyProvider<T>(
    private val type: KClass<*>,
    private val resolver: ComponentResolver,
    private val qualifier: Any?,
) {
    @Volatile
    private var resolved = false
    private var instance: Any? = null

    @Suppress("UNCHECKED_CAST")
    fun get(vararg args: Any?): T {
        if (!resolved) {
            synchronized(this) {
                if (!resolved) {
                    // The instance is written before the volatile flag, so a thread that sees
                    // resolved as true also sees it.
                    instance = CallResult.unwrap(resolver.get(type, qualifier, ParametersHolder(*args)))
                    resolved = true
                }
            }
        }
        return instance as T
    }

    companion object {
        @JvmStatic
        fun <T> get(provider: DependencyProvider<T>, vararg args: Any?): T = provider.get(*args)
    }
}
