@file:JvmName("CoroutineBuilders")

package remote

import app.jalveria.HttpClient
import app.jalveria.HttpRequest
import geomap.getResolver
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import logging.LogLevel
import java.net.URL
import java.time.Duration

/** The serializer of a list of [element]s. */
fun <T> serializerFor(element: KSerializer<T>): KSerializer<List<T>> = ListSerializer(element)

/**
 * Fetches [url] now and again after each [pullInterval], emitting the body decoded with [serializer].
 * A failed fetch, or a body that does not decode, is logged and tried again at the next interval.
 */
fun <T> fetchStore(client: HttpClient, url: URL, serializer: KSerializer<T>, json: Json, pullInterval: Duration): Flow<T> =
    flow {
        val request = HttpRequest.Builder().apply { this.url = url }.build()
        while (true) {
            val value = try {
                json.decodeFromString(serializer, client.send(request, null).first())
            } catch (e: Exception) {
                getResolver().logger.log(LogLevel.WARN, "Couldn't fetch or decode $url", null, e)
                null
            }
            if (value != null) emit(value)
            delay(pullInterval.toMillis())
        }
    }
