/*
 * Looks up a Condition by its key through the global component resolver. When the result is a
 * MetadataQueryCondition, the given metadata is pushed into its parameters state flow before the
 * condition is returned. Any failure during lookup, casting or that push is logged as a warning
 * and yields null, which callers such as ConditionCheck answer with a fallback.
 */
package conditions;

import geomap.CoroutineUtils;

import com.allevan.core.conditions.ConditionInfo;
import com.allevan.core.conditions.MetadataQueryCondition;

import app.utils.CallResult;
import resolution.ComponentResolver;
import injection.ParametersHolder;

import logging.Logger2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.json.JsonElement;

public final class ConditionResolver implements ConditionFactory {

    @Override
    public final Condition create(ConditionInfo.Key key, JsonElement metadata) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        Condition condition = null;
        try {
            ComponentResolver componentResolver = CoroutineUtils.getComponentResolver();
            // Resolution uses the Condition type with the key as qualifier and an empty parameter
            // holder; any exception from resolving, unwrapping or the cast is caught below.
            Condition resolved = (Condition)CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(Condition.class), key, new ParametersHolder(new Object[0])));
            MetadataQueryCondition metadataCondition = (MetadataQueryCondition)(resolved instanceof MetadataQueryCondition ? resolved : null);
            // Only metadata-driven conditions receive the metadata; any other condition type is
            // returned without ever seeing it.
            MutableStateFlow parameters = metadataCondition != null ? metadataCondition.parameters : null;
            if (parameters != null) {
                parameters.setValue(metadata);
            }
            condition = resolved;
        } catch (Throwable th) {
            // The warning carries only the throwable's message, not the throwable itself, and
            // condition stays null, so the method returns null.
            Logger2.logWarning(CoroutineUtils.getComponentResolver().getLogger(), "Condition was not resolved for " + key + ": " + th.getMessage(), (Throwable)null, new Object[0], 6);
        }

        return condition;
    }

}
