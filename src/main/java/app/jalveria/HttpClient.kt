package app.jalveria

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonElement
import java.io.File
import java.time.Duration

/**
 * The app's HTTP client. Each call gives a cold flow: collecting it sends the request once and emits the
 * response; a status outside 2xx ends the flow with [HttpErrors.HttpResponseException].
 */
interface HttpClient {
    /** The response body's bytes. */
    fun execute(request: HttpRequest, timeout: Duration?): Flow<ByteArray>

    /** The response body as text (UTF-8). */
    fun send(request: HttpRequest, timeout: Duration?): Flow<String>

    /** The response body as JSON. */
    fun request(request: HttpRequest, timeout: Duration?): Flow<JsonElement>

    /** Downloads the response body into [directory], under the request path's last segment. */
    fun download(request: HttpRequest, directory: File, timeout: Duration?): Flow<File>
}

/** HTTP errors: a response whose status is not 2xx. */
sealed class HttpErrors(message: String) : Exception(message) {
    class HttpResponseException(@JvmField val statusCode: Int) : HttpErrors("HTTP response status $statusCode")
}

/** A request: [url], [method], [headers] and a text [body] (none for GET). */
class HttpRequest(
    @JvmField val url: java.net.URL,
    @JvmField val method: String,
    @JvmField val headers: Map<String, String>,
    @JvmField val body: String?,
) {
    class Builder {
        @JvmField
        var url: java.net.URL? = null

        @JvmField
        var headers: MutableMap<String, String> = LinkedHashMap()

        @JvmField
        var method: String = "GET"

        @JvmField
        var body: String? = null

        var headerMap: Map<String, String>
            get() = headers
            set(value) {
                headers = LinkedHashMap(value)
            }

        fun url(url: String) = apply { this.url = java.net.URL(url) }

        fun header(name: String, value: String) = apply { headers[name] = value }

        fun headers(map: Map<String, String>) = apply { headers = LinkedHashMap(map) }

        fun addHeader(name: String, value: String) = header(name, value)

        fun method(method: String, body: String?) = apply {
            this.method = method
            this.body = body
        }

        fun build() = HttpRequest(checkNotNull(url) { "A request needs a url" }, method, headers.toMap(), body)
    }
}
