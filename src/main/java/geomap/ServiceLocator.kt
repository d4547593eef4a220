package geomap

import services.ServiceScope

/** The app's root scope, for code outside a component (its logger, its components). */
object ServiceLocator {
    fun get(): ServiceScope = getResolver()
}
