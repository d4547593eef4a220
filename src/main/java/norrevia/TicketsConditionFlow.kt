package norrevia

import com.allevan.ticketing.providers.calrerel.conditions.CalrerelTicketsCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.t0_2

/**
 * Nullable because the result of condition.matches is forwarded as is.
 */
internal class TicketsConditionFlow(
    private val upstream: t0_2<List<CalrerelTicketsCondition.CalrerelTicket>>,
    private val condition: CalrerelTicketsCondition,
    private val parameter: CalrerelTicketsCondition.CalrerelTicketsConditionParameter
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) =
        upstream.collect(TicketsFlowCollector(collector, condition, parameter))


    internal class TicketsFlowCollector(
        private val downstream: FlowCollector<Boolean?>,
        private val condition: CalrerelTicketsCondition,
        private val parameter: CalrerelTicketsCondition.CalrerelTicketsConditionParameter
    ) : FlowCollector<List<CalrerelTicketsCondition.CalrerelTicket>> {
        // Every list from upstream, empty or not, gives exactly one emission downstream.
        override suspend fun emit(value: List<CalrerelTicketsCondition.CalrerelTicket>) {
            downstream.emit(condition.matches(value, parameter))
        }
    }
}
