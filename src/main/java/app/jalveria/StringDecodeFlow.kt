/*
 * Turns upstream byte arrays into strings: each collect call wraps the downstream collector in a
 * StringDecodeCollector using the stored charset.
 */
package app.jalveria

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.nio.charset.Charset

class StringDecodeFlow(
    private val upstream: Flow<ByteArray>,
    private val charset: Charset
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(StringDecodeCollector(collector, charset))
    }
}
