/*
 * Adapts the app's requests to OkHttp and exposes each response as a cold flow. Every call
 * converts the HttpRequest into an OkHttp Request and passes the timeout along, or 60 seconds when
 * none is given. send decodes execute's bytes as UTF-8 text, and request parses that text as JSON,
 * so all three share one request path.
 */
package app.jalveria

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.File
import java.time.Duration

/** The app's [HttpClient] over OkHttp: the request flow's stages run on the IO dispatcher. */
class OkHttpAdapter(private val client: OkHttpClient) : HttpClient {

    /** The client for one call: the shared one, with [timeout] as its call timeout when one is given. */
    fun httpClient(timeout: Duration?): OkHttpClient =
        if (timeout == null) client else client.newBuilder().callTimeout(timeout).build()

    fun convertRequest(request: HttpRequest): Request {
        // The Content-Type header is matched without regard to case; its value becomes the body's
        // media type, or none when OkHttp can't parse it.
        val contentType = request.headers.entries.firstOrNull { it.key.equals("Content-Type", true) }?.value
        // OkHttp rejects a POST or PUT without a body, so any method other than GET or HEAD that
        // has no body gets an empty one.
        val body = request.body?.toRequestBody(contentType?.toMediaTypeOrNull())
            ?: if (request.method == "GET" || request.method == "HEAD") null else ByteArray(0).toRequestBody()
        return Request.Builder()
            .url(request.url)
            .apply { request.headers.forEach { (name, value) -> header(name, value) } }
            .method(request.method, body)
            .build()
    }

    /** The body of a 2xx [response]; any other status throws [HttpErrors.HttpResponseException]. */
    fun readBytes(response: Response): ByteArray = response.use {
        // use closes the response even when this throws.
        if (!it.isSuccessful) throw HttpErrors.HttpResponseException(it.code)
        it.body?.bytes() ?: ByteArray(0)
    }

    private fun responses(request: HttpRequest, timeout: Duration?): Flow<Response> =
        RequestFlow(flow(ConvertRequestFlowLambda(this, request)::invoke), this, timeout ?: DEFAULT_TIMEOUT)

    override fun execute(request: HttpRequest, timeout: Duration?): Flow<ByteArray> =
        ResponseBytesFlow(responses(request, timeout), this).flowOn(Dispatchers.IO)

    override fun send(request: HttpRequest, timeout: Duration?): Flow<String> =
        StringDecodeFlow(execute(request, timeout), Charsets.UTF_8)

    /**
     * A body that isn't JSON fails the flow with the parse error.
     */
    override fun request(request: HttpRequest, timeout: Duration?): Flow<JsonElement> =
        send(request, timeout).map { Json.parseToJsonElement(it) }

    override fun download(request: HttpRequest, directory: File, timeout: Duration?): Flow<File> {
        // This runs when the flow is built, before anything collects it; a directory that already
        // exists is fine.
        directory.mkdirs()
        // For example "/files/map.zip" gives "map.zip", while a path ending in '/' gives "" and so
        // "download".
        val name = request.url.path.substringAfterLast('/').ifEmpty { "download" }
        return FileDownloadFlow(responses(request, timeout), this, File(directory, "$name.part"), File(directory, name))
            .flowOn(Dispatchers.IO)
    }

    private companion object {
        val DEFAULT_TIMEOUT: Duration = Duration.ofSeconds(60)
    }
}
