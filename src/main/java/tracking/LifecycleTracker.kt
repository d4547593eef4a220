package tracking

import android.app.Activity
import logging.Logger2

/** Logs when each screen of the app comes to the foreground and leaves it. */
class LifecycleTracker(private val logger: Logger2) {
    fun onStart(activity: Activity) = Logger2.debug(logger, "${activity.javaClass.simpleName} started", null, arrayOf(), 0)

    fun onStop(activity: Activity) = Logger2.debug(logger, "${activity.javaClass.simpleName} stopped", null, arrayOf(), 0)
}
