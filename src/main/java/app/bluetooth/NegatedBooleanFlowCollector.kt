/*
 * Collector that passes each received Boolean to the downstream collector negated, so true arrives
 * as false.
 */
package app.bluetooth

import kotlinx.coroutines.flow.FlowCollector

class NegatedBooleanFlowCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        downstream.emit(!value)
    }
}
