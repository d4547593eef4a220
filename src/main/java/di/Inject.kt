package di

import geomap.getResolver
import logging.Logger2

/** The app's binding of [T] under [qualifier], looked up on first use. */
inline fun <reified T : Any> inject(qualifier: Any? = Unit): Lazy<T> = lazy { getResolver().get<T>(qualifier) }

/** [inject] under the name the receivers and views use. */
inline fun <reified T : Any> lazyRegister(qualifier: Any? = Unit): Lazy<T> = inject(qualifier)

/** [inject] under the name the widget views use. */
inline fun <reified T : Any> injected(qualifier: Any? = Unit): Lazy<T> = inject(qualifier)

/** The app's logger. */
val logger: Logger2 get() = getResolver().logger
