package app.utils

import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import services.ServiceScope

/**
 * The app's root scope and its serializers under the name the widget factories and onboarding pages
 * call them by; each member hands on to geomap's CoroutineUtils.
 */
object ContentArchiveOpener {
    @JvmStatic
    fun getResolver(): ServiceScope = geomap.getResolver()

    @JvmStatic
    fun serializer(module: SerializersModule, type: KType): KSerializer<Any?> = geomap.serializer(module, type)

    @JvmStatic
    fun unwrap(result: Any?): Any? = CallResult.unwrap(result)

    @JvmStatic
    fun requireValue(result: Any?): Any? = CallResult.unwrap(result)
}
