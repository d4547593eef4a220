package coroutines

import services.ServiceScope

/** The app's resolver for Kotlin callers that name it as Java does (`CoroutineUtils.componentResolver()`). */
object CoroutineUtils {
    fun componentResolver(): ServiceScope = geomap.componentResolver()
}
