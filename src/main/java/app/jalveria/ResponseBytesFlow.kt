package app.jalveria

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Response

/**
 * ResponseBytesFlow
 *
 * Flow that transforms an upstream [Flow] of [Response] objects into a flow of
 * [ByteArray], read from each response by the [OkHttpAdapter].
 */
class ResponseBytesFlow(
    private val upstream: Flow<Response>,
    private val client: OkHttpAdapter
) : Flow<ByteArray> {

    /**
     * Each upstream Response becomes one ByteArray; reading is left to client, with no status
     * check here.
     */
    override suspend fun collect(collector: FlowCollector<ByteArray>) {
        upstream.collect(ResponseBytesCollector(collector, client))
    }
}
