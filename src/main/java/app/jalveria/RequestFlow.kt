package app.jalveria

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Request
import okhttp3.Response
import java.time.Duration

/**
 * RequestFlow
 * Flow that executes each upstream [Request] with a client configured for [timeout]
 * and emits the resulting [Response] objects.
 */
class RequestFlow(
    private val upstream: Flow<Request>,
    private val client: OkHttpAdapter,
    private val timeout: Duration
) : Flow<Response> {

    /**
     * Collecting twice executes every upstream request again; status codes pass unchecked to
     * downstream.
     */
    override suspend fun collect(collector: FlowCollector<Response>) {
        upstream.collect(RequestFlowCollector(collector, client, timeout))
    }
}
