package dependencies

import geomap.getResolver
import resolution.ComponentResolver

/** The app's root scope, from which screens resolve what they use. */
fun scope(): ComponentResolver = getResolver()

/** The [T] of this scope. */
inline fun <reified T : Any> ComponentResolver.resolve(): T = get<T>()

/** The [T] of this scope, resolved on first use. */
inline fun <reified T : Any> ComponentResolver.inject(): Lazy<T> = lazy { get<T>() }

/** The app's root scope (as the timeline names it). */
fun appDependencies(): ComponentResolver = getResolver()
