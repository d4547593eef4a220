/*
 * A Flow that compares each Boolean from upstream with data.isLoggedIn and emits whether they
 * match. On a mismatch it first clears loginState in the session store for the condition
 * provider's project context and only then emits false; for example, upstream true against
 * isLoggedIn false emits false after the clear. Nothing is filtered, so every upstream value
 * yields one emission.
 */
package norrevia

import com.allevan.ticketing.providers.calrerel.conditions.CalrerelLoggedInCondition
import resolution.DependencyProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import b3.sessionStoreOf

internal class LoggedInConditionFlow(
    private val upstream: Flow<Boolean>,
    private val data: CalrerelLoggedInCondition.CalrerelLoggedInConditionData,
    private val condition: CalrerelLoggedInCondition
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(LoggedInFlowCollector(collector, data, condition))

    internal class LoggedInFlowCollector(
        private val downstream: FlowCollector<Boolean>,
        private val data: CalrerelLoggedInCondition.CalrerelLoggedInConditionData,
        private val condition: CalrerelLoggedInCondition
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            val result = value == data.isLoggedIn

            if (!result) {
                sessionStoreOf(
                    DependencyProvider.get(condition.provider).projectContext
                ).loginState.set(null)
            }

            downstream.emit(result)
        }
    }
}
