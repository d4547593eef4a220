/*
 * Evaluates a ConditionSet once or as a Boolean flow, and exposes a mutable state flow.
 */
package conditions;

import com.allevan.core.conditions.ConditionSet;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.Flow;

public interface ConditionSetSource {
    Flow<Boolean> observe(ConditionSet conditionSet);

    boolean isSatisfied(ConditionSet conditionSet);

    MutableStateFlow getState();
}
