package app.utils

import injection.Injection
import logging.Logger2

/** The app's root scope, as the navigation helpers read it: `current.logInfo` is its logger. */
val current: CurrentScope
    get() = CurrentScope

object CurrentScope {
    val logInfo: Logger2
        get() = Injection.scope().logger
}
