package app.main

import geomap.getResolver
import logging.Logger2

/** The app's binding of [T] under [qualifier]. */
inline fun <reified T : Any> resolve(qualifier: Any? = Unit): T = getResolver().get(qualifier)

/** Runs [block]; a throw is logged under [message] and gives null. */
inline fun <T> catchAndLogException(message: String, block: () -> T): T? =
    try {
        block()
    } catch (e: Exception) {
        Logger2.logError(getResolver().logger, message, e)
        null
    }
