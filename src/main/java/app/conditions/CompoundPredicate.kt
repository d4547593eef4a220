package app.conditions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * `left AND right` or `left OR right`. The grammar folds to the left with no precedence, so
 * "a OR b AND c" is CompoundPredicate(CompoundPredicate(a, OR, b), AND, c).
 */
data class CompoundPredicate(
    val left: Predicate,
    val operator: FilteringInfoState,
    val right: Predicate,
) : Predicate {

    /** Short-circuits as Kotlin's && and || do: right is not evaluated when left decides. */
    override fun evaluate(conditionsMap: LinkedHashMap<String, Function0<Boolean>>): Boolean =
        when (operator) {
            FilteringInfoState.AND -> left.evaluate(conditionsMap) && right.evaluate(conditionsMap)
            FilteringInfoState.OR -> left.evaluate(conditionsMap) || right.evaluate(conditionsMap)
        }

    /** Emits whenever either side emits, once both have a value. */
    @Suppress("UNCHECKED_CAST")
    override fun evaluateFlow(conditionsMap: LinkedHashMap<String, Flow<*>>): Flow<*> {
        val leftFlow = left.evaluateFlow(conditionsMap) as Flow<Boolean>
        val rightFlow = right.evaluateFlow(conditionsMap) as Flow<Boolean>
        return combine(leftFlow, rightFlow) { l, r ->
            when (operator) {
                FilteringInfoState.AND -> l && r
                FilteringInfoState.OR -> l || r
            }
        }
    }
}
