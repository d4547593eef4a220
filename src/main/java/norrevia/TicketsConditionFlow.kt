/*
 * A Flow that turns each ticket list from upstream into condition.matches(list, parameter) and
 * emits that Boolean. Each collect call wraps the collector in a new TicketsFlowCollector and
 * collects upstream again, and equal results in a row are each emitted rather than merged.
 */
package norrevia

import com.allevan.ticketing.providers.calrerel.conditions.CalrerelTicketsCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.allevan.ticketing.models.Ticket

internal class TicketsConditionFlow(
    private val upstream: Flow<List<Ticket>>,
    private val condition: CalrerelTicketsCondition,
    private val parameter: CalrerelTicketsCondition.CalrerelTicketsConditionParameter
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(TicketsFlowCollector(collector, condition, parameter))


    internal class TicketsFlowCollector(
        private val downstream: FlowCollector<Boolean>,
        private val condition: CalrerelTicketsCondition,
        private val parameter: CalrerelTicketsCondition.CalrerelTicketsConditionParameter
    ) : FlowCollector<List<Ticket>> {
        override suspend fun emit(value: List<Ticket>) {
            downstream.emit(condition.matches(value, parameter))
        }
    }
}
