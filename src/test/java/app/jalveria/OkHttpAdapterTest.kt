package app.jalveria

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class OkHttpAdapterTest {
    @get:Rule val dir = TemporaryFolder()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/files/") { exchange ->
            val found = exchange.requestURI.path == "/files/base.zip"
            val body = if (found) "zip bytes".toByteArray() else ByteArray(0)
            exchange.sendResponseHeaders(if (found) 200 else 404, if (found) body.size.toLong() else -1)
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After fun stop() = server.stop(0)

    private fun request(path: String) = HttpRequest.Builder().url("http://127.0.0.1:${server.address.port}$path").build()

    @Test
    fun downloadsIntoTheFolderAndRefusesAnErrorStatus() {
        val client = OkHttpAdapter(OkHttpClient())
        val file = runBlocking { client.download(request("/files/base.zip"), dir.root, null).first() }
        assertEquals("zip bytes", file.readText())
        val error = runCatching { runBlocking { client.download(request("/files/other.zip"), dir.root, null).first() } }
        assertEquals(404, (error.exceptionOrNull() as HttpErrors.HttpResponseException).statusCode)
        assertTrue(dir.root.list()!!.toList() == listOf("base.zip"))
    }
}
