/*
 * Runs each emitted request synchronously through Firebase Performance's OkHttp wrapper, on a
 * client the adapter gives for the timeout, and forwards the response without closing it.
 */
package app.jalveria

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Request
import okhttp3.Response
import java.time.Duration

class DownloadFlowCollector(
    private val collector: FlowCollector<Response>,
    private val client: OkHttpAdapter,
    private val timeout: Duration
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null or non-Request values throw.
        val request = value as Request
        val call = client.httpClient(timeout)
            .newCall(request)
        val response = FirebasePerfOkHttpClient.execute(call)
        collector.emit(response)
    }
}
