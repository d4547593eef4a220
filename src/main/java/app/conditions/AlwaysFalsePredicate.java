/*
 * Predicate that is false in both modes and ignores the conditions map. ConditionParserImpl
 * returns it when parsing throws, so a malformed condition is simply not met.
 */
package app.conditions;

import kotlin.jvm.functions.Function0;
import java.util.LinkedHashMap;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class AlwaysFalsePredicate implements Predicate {
    @Override
    public final boolean evaluate(LinkedHashMap<String, Function0<Boolean>> conditionsMap) {
        return false;
    }

    @Override
    public final Flow evaluateFlow(LinkedHashMap<String, Flow> conditionsMap) {
        return FlowKt.flowOf(Boolean.FALSE);
    }
}
