/*
 * Flow that re-emits each upstream Boolean inverted, by wrapping every downstream collector in a
 * NegatedBooleanFlowCollector.
 */
package app.bluetooth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NegatedBooleanFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NegatedBooleanFlowCollector(collector))
    }
}
