/*
 * Has the adapter read each emitted response into a byte array and forwards those bytes
 * downstream.
 */
package app.jalveria

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Response

class ResponseBytesCollector(
    private val collector: FlowCollector<ByteArray>,
    private val client: OkHttpAdapter
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null or non-Response values throw.
        val response = value as Response
        val bytes = client.readBytes(response)
        collector.emit(bytes)
    }
}
