/*
 * Turns a flow of raw response bytes into a flow of auth tokens. For each byte array, the adapter
 * logs its size and decodes it as UTF-8 text. It then parses the text with the routine's JSON
 * configuration into a CopyResponse and emits that response's authToken.
 */
package app.registration2

import com.allevan.pelvalia.registration.copyroutine.ConcreteCopyRoutine
import logging.Logger2
import geomap.CoroutineUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

/** Maps the raw copy responses to the auth token they carry. */
class CopyRoutineJwtFlow(
    val jwtSource: Flow<ByteArray>,
    val copyRoutine: ConcreteCopyRoutine,
) : Flow<String> {

    class JwtFlowCollector(
        val downstream: FlowCollector<String>,
        val copyRoutine: ConcreteCopyRoutine,
    ) : FlowCollector<ByteArray> {
        override suspend fun emit(value: ByteArray) {
            // Logs only the byte count, not the payload.
            Logger2.log(CoroutineUtils.logTags().registration(), "Pelvalia response received (${value.size} bytes)")
            // If the body does not parse, the exception escapes emit and ends the collection.
            val ret = copyRoutine.json.decodeFromString<ConcreteCopyRoutine.CopyResponse>(value.decodeToString()).authToken
            downstream.emit(ret)
        }
    }

    override suspend fun collect(collector: FlowCollector<String>) {
        jwtSource.collect(JwtFlowCollector(collector, copyRoutine))
    }
}
