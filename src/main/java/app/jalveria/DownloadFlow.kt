package app.jalveria

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Request
import okhttp3.Response
import java.time.Duration

/**
 * DownloadFlow
 *
 * Flow that executes each upstream [Request] with a client configured for [timeout]
 * and emits the resulting [Response] objects.
 */
class DownloadFlow(
    private val upstream: Flow<Request>,
    private val client: OkHttpAdapter,
    private val timeout: Duration
) : Flow<Response> {

    /**
     * Every collection re-runs all requests; status isn't checked, so error responses reach
     * downstream unchanged.
     */
    override suspend fun collect(collector: FlowCollector<Response>) {
        upstream.collect(DownloadFlowCollector(collector, client, timeout))
    }
}
