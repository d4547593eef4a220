/*
 * Decodes each emitted string as JSON with the stored serializer and forwards the result
 * downstream, one value per input.
 */
package app.jalveria

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class DecodeFlowCollector (
    private val collector: FlowCollector<Any>,
    private val decoder: Json,
    private val serializer: KSerializer<Any>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-String value throws ClassCastException here.
        val input: String = value as String

        val decoded: Any = decoder.decodeFromString(
            deserializer = serializer,
            string = input,
        )

        collector.emit(decoded)
    }
}
