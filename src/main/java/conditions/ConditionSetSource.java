package conditions;

import com.allevan.core.conditions.ConditionSet;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.e_2;

/**
 * isSatisfied answers once; observe returns a Boolean flow for the same set.
 */
public interface ConditionSetSource {
    e_2<Boolean> observe(ConditionSet conditionSet);

    boolean isSatisfied(ConditionSet conditionSet);

    MutableStateFlow getState();
}
