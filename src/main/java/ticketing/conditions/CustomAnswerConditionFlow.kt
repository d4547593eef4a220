/*
 * Turns a stream of PelvaliaState into a stream of Booleans by evaluating a custom-answer
 * condition against fixed data. It sends exactly one result downstream for each upstream state.
 * Each upstream state only triggers the check and is not passed to it, so any change in the result
 * has to come from the condition itself.
 */
package ticketing.conditions

import com.allevan.pelvalia.conditions.CustomAnswerCondition
import com.allevan.pelvalia.localstorage.PelvaliaState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CustomAnswerConditionFlow(
    private val upstream: Flow<PelvaliaState>,
    private val condition: CustomAnswerCondition,
    private val data: CustomAnswerCondition.CustomAnswerConditionData
): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            CustomAnswerConditionCollector(collector, condition, data)
        )
    }

    private class CustomAnswerConditionCollector(
        private val downstream: FlowCollector<Boolean>,
        private val condition: CustomAnswerCondition,
        private val data: CustomAnswerCondition.CustomAnswerConditionData
    ): FlowCollector<PelvaliaState> {
        /**
         * The emitted state is ignored, and checkWithData is called again with the same data on
         * every emission.
         */
        override suspend fun emit(value: PelvaliaState) {
            val check = condition.checkWithData(
                data
            )
            downstream.emit(check)
        }
    }
}
