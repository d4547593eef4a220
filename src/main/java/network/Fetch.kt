package network

import app.jalveria.HttpClient
import app.jalveria.HttpRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import java.net.URL

/** GETs [from] and decodes the answer with [decodingStrategy]. */
fun <T> fetch(client: HttpClient, from: URL, decodingStrategy: DeserializationStrategy<T>, json: Json): Flow<T> =
    client.send(HttpRequest.Builder().url(from.toString()).build(), null).map { json.decodeFromString(decodingStrategy, it) }
