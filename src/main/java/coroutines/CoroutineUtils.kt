package coroutines

import services.ServiceScope

/** The app's resolver for Kotlin callers that name it as Java does (`CoroutineUtils.componentResolver()`). */
object CoroutineUtils {
    fun componentResolver(): ServiceScope = geomap.componentResolver()
}

/** The root scope, for Kotlin callers that name it as Java does (`CoroutineUtils.serviceScope()`). */
fun CoroutineUtils.serviceScope(): services.ServiceScope = geomap.serviceScope()

/** The serializer of [type] in [module], for Kotlin callers that name it as Java does. */
fun CoroutineUtils.serializer(module: kotlinx.serialization.modules.SerializersModule, type: kotlin.reflect.KType) =
    geomap.serializer(module, type)
