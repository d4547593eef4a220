package conditions;

import kotlinx.coroutines.flow.e_2;

import kotlinx.serialization.json.JsonElement;

/**
 * matches gives one answer for the given parameters; observe yields a flow of answers.
 */
public interface Condition {
    e_2<Boolean> observe(JsonElement jsonElement);

    boolean matches(JsonElement jsonElement);
}
