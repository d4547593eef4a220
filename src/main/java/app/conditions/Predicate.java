package app.conditions;

import ej.Function0;
import java.util.LinkedHashMap;
import kotlinx.coroutines.flow.e_2;

/**
 * Both methods resolve each id through the map, so the map must hold every referenced id.
 */
public interface Predicate {
    boolean evaluate(LinkedHashMap<String, Function0<Boolean>> linkedHashMap);

    e_2 evaluateFlow(LinkedHashMap<String, e_2> linkedHashMap);
}
