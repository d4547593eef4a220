package serialization.codec

import geomap.componentResolver
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer
import logging.Logger2

/**
 * Decodes a JSON string into T with the container's Json (Codec.Codecs.defaultFormat). A failure is
 * logged with the companion's class and then rethrown unchanged.
 */
inline fun <reified T> Codec.DefaultCompanion.decodeFromString(string: String): T {
    val format = Codec.Codecs.defaultFormat()
    return try {
        format.decodeFromString(format.serializersModule.serializer<T>(), string)
    } catch (e: SerializationException) {
        Logger2.log(componentResolver().logger, "String decoding of $javaClass went wrong: ${e.message}", null, arrayOf(), 6)
        throw e
    }
}

/**
 * Decodes a JsonElement (layout data, widget and condition parameters) into T; failures are logged
 * and rethrown as in decodeFromString.
 */
inline fun <reified T> Codec.DefaultCompanion.decodeFromJsonElement(element: JsonElement): T {
    val format = Codec.Codecs.defaultFormat()
    return try {
        format.decodeFromJsonElement(format.serializersModule.serializer<T>(), element)
    } catch (e: SerializationException) {
        Logger2.log(componentResolver().logger, "JsonElement decoding of $javaClass went wrong: ${e.message}", null, arrayOf(), 6)
        throw e
    }
}
