/*
 * Decodes each emitted byte array with the stored charset and forwards the string.
 */
package app.jalveria

import kotlinx.coroutines.flow.FlowCollector
import java.nio.charset.Charset

class StringDecodeCollector(
    private val collector: FlowCollector<String>,
    private val charset: Charset
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val input: ByteArray = value as ByteArray
        // Malformed bytes are replaced with the charset's replacement string rather than throwing.
        val decoded = String(input, charset)
        collector.emit(decoded)
    }
}
