/*
 * Condition tree evaluated against named conditions, either once from suppliers or as a flow.
 */
package app.conditions;

import kotlin.jvm.functions.Function0;
import java.util.LinkedHashMap;
import kotlinx.coroutines.flow.Flow;

public interface Predicate {
    boolean evaluate(LinkedHashMap<String, Function0<Boolean>> linkedHashMap);

    Flow evaluateFlow(LinkedHashMap<String, Flow> linkedHashMap);
}
