/*
 * Decodes each upstream JSON string with the given serializer; every collect call re-collects
 * upstream through a fresh DecodeFlowCollector wrapping the downstream collector.
 */
package app.jalveria

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class DecodeFlow(
    private val upstream: Flow<String>,
    private val decoder: Json,
    private val serializer: KSerializer<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(DecodeFlowCollector(collector, decoder, serializer))
    }
}
