@file:JvmName("CoroutineBuilders")

package requestflow

import app.jalveria.HttpClient
import app.jalveria.HttpRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import java.time.Duration

/** Sends [request] and emits the response body decoded with [serializer]. */
fun <T> requestFlow(client: HttpClient, request: HttpRequest, serializer: KSerializer<T>, json: Json, timeout: Duration?): Flow<T> =
    client.send(request, timeout).map { json.decodeFromString(serializer, it) }
