/*
 * Contract for a condition that is checked against JSON parameters, either once or as a flow of
 * results.
 */
package conditions;

import kotlinx.coroutines.flow.Flow;

import kotlinx.serialization.json.JsonElement;

public interface Condition {
    Flow<Boolean> observe(JsonElement jsonElement);

    boolean matches(JsonElement jsonElement);
}
