package app.conditions;

import ej.Function0;
import java.util.LinkedHashMap;
import kotlinx.coroutines.flow.e_2;
import kotlinx.coroutines.flow.g_2;

/**
 * Fallback from ConditionParserImpl when parsing fails; it ignores the conditions map.
 */
public final class AlwaysFalsePredicate implements Predicate {
    @Override
    public final boolean evaluate(LinkedHashMap<String, Function0<Boolean>> conditionsMap) {
        return false;
    }

    @Override
    public final e_2 evaluateFlow(LinkedHashMap<String, e_2> conditionsMap) {
        return new g_2(Boolean.FALSE);
    }
}
