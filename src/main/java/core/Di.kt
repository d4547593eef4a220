package core

import geomap.getResolver
import resolution.ComponentResolver

/** The app's root scope, from which the performers list resolves what it uses. */
val di: ComponentResolver get() = getResolver()

/** The [T] of the root scope, built with the values [parameters] gives. */
inline fun <reified T : Any> get(qualifier: Any? = Unit, noinline parameters: () -> List<Any?>): T =
    getResolver().get<T>(qualifier) { injection.ParametersHolder(*parameters().toTypedArray()) }
