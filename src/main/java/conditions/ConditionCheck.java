/*
 * Defers a check of one ConditionInfo against the owning processor's current state until the
 * lambda is invoked with no arguments. On each call it takes the state value, asks the processor's
 * factory for a Condition built from the info's key and that state, and evaluates it against the
 * info's params. When no condition is produced, or the check throws, the info's fallback value is
 * returned instead.
 */
package conditions;

import geomap.CoroutineUtils;

import com.allevan.core.conditions.ConditionInfo;

import logging.Logger2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.JsonElement;

public final class ConditionCheck extends Lambda implements Function0 {
    public final ConditionProcessor owner;
    public final ConditionInfo conditionInfo;

    public ConditionCheck(ConditionProcessor conditionProcessor, ConditionInfo conditionInfo) {
        super(0);
        this.owner = conditionProcessor;
        this.conditionInfo = conditionInfo;
    }

    @Override
    public final Object invoke() {
        boolean result;
        ConditionProcessor conditionProcessor = this.owner;
        conditionProcessor.getClass();
        ConditionInfo conditionInfo = this.conditionInfo;
        Intrinsics.checkNotNullParameter(conditionInfo, "conditionInfo");
        // The state is read when invoke runs, not when the lambda is built, so each call sees
        // whatever value the processor holds at that moment.
        JsonElement jsonElement = (JsonElement) conditionProcessor.getState().getValue();
        Condition condition = conditionProcessor.factory.create(conditionInfo.key, jsonElement);
        if (condition != null) {
            try {
                result = condition.matches(conditionInfo.params);
                return Boolean.valueOf(result);
            } catch (Throwable th) {
                // A throwing check is logged and execution falls through to the fallback, so the
                // error never reaches the caller.
                Logger2.logError(CoroutineUtils.getComponentResolver().getLogger(), "Condition checking failed for " + conditionInfo, th, new Object[0], 2);
            }
        }
        result = conditionInfo.fallback;
        return Boolean.valueOf(result);
    }
}
