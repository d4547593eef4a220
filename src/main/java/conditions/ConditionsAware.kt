package conditions

import com.allevan.core.conditions.ConditionSet

/** Content that is shown only while its condition set holds (none: always). */
interface ConditionsAware {
    val conditionSet: ConditionSet?
}
