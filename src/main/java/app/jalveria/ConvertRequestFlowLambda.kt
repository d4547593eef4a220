/*
 * Emits exactly one OkHttp request per invocation, converted from the stored HttpRequest by the
 * adapter.
 */
package app.jalveria

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Request

class ConvertRequestFlowLambda(
    private val converter: OkHttpAdapter,
    private val request: HttpRequest
) {
    suspend operator fun invoke(collector: FlowCollector<Request>) {
        collector.emit(converter.convertRequest(request))
    }
}
