package resolution

import app.components.ComponentKey
import app.utils.CallResult
import injection.ParametersHolder
import java.util.Locale
import java.util.TimeZone
import kotlin.reflect.KClass
import logging.Logger2

/** Looks bindings up by type and qualifier; gives the app's logger, locale and time zone. */
abstract class ComponentResolver {

    /** The binding of [type] under [qualifier], built with [parameters]; the result holds the instance or the failure. */
    abstract fun get(type: KClass<*>, qualifier: Any?, parameters: ParametersHolder): CallResult

    /** The keys of every binding that [filter] accepts, in the order they were bound. */
    abstract fun findAll(filter: (ComponentKey) -> Boolean): List<ComponentKey>

    abstract val logger: Logger2

    abstract val locale: Locale

    abstract val timeZone: TimeZone

    /** Reads the locale and time zone again (after a configuration change). */
    abstract fun refresh()

    fun resolve(type: KClass<*>, qualifier: Any?, parameters: ParametersHolder) = get(type, qualifier, parameters)

    fun getInstance(type: KClass<*>, qualifier: Any?, parameters: ParametersHolder) = get(type, qualifier, parameters)

    fun resolveInstance(type: KClass<*>, qualifier: Any?, parameters: ParametersHolder) = get(type, qualifier, parameters)

    fun keysOf(filter: (ComponentKey) -> Boolean) = findAll(filter)

    fun logger() = logger

    fun defaultContext() = logger

    inline fun <reified T : Any> get(qualifier: Any? = Unit, noinline parameters: (() -> ParametersHolder)? = null): T =
        CallResult.unwrap(get(T::class, qualifier, parameters?.invoke() ?: ParametersHolder())) as T

    inline fun <reified T : Any> inject(qualifier: Any? = Unit): Lazy<T> = lazy { get<T>(qualifier) }
}
