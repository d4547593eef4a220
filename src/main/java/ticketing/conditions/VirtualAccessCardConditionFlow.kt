/*
 * Maps each PelvaliaState to whether its virtual access cards include the configured card. It
 * emits one Boolean per upstream state, without dropping repeated values, and finishes when
 * upstream finishes.
 */
package ticketing.conditions

import com.allevan.pelvalia.conditions.VirtualAccessCardCondition
import com.allevan.pelvalia.localstorage.PelvaliaState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VirtualAccessCardConditionFlow(
    private val upstream: Flow<PelvaliaState>,
    private val data: VirtualAccessCardCondition.VirtualAccessCardConditionData
): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            VirtualAccessCardConditionCollector(collector, data)
        )
    }

    private class VirtualAccessCardConditionCollector(
        private val downstream: FlowCollector<Boolean>,
        private val data: VirtualAccessCardCondition.VirtualAccessCardConditionData
    ): FlowCollector<PelvaliaState> {
        override suspend fun emit(value: PelvaliaState) {
            // A null card list counts as false. For example, with cards [A] and a configured card
            // A the result is true, and with null cards it is false.
            val check =  value.virtualAccessCards?.contains(data.virtualAccessCard) == true
            downstream.emit(check)
        }
    }
}
