package app.conditions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The negation of a flow of Booleans, for NotPredicate.evaluateFlow. */
class NotFlow(private val flow: Flow<*>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect { collector.emit(!(it as Boolean)) }
    }
}
