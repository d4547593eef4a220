/*
 * Creates the Condition for a key from JSON metadata; a null result means no condition was
 * resolved.
 */
package conditions;

import com.allevan.core.conditions.ConditionInfo;

import kotlinx.serialization.json.JsonElement;

public interface ConditionFactory {
    Condition create(ConditionInfo.Key key, JsonElement jsonElement);
}
