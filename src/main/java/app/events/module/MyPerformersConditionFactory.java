/*
 * Builds the IsInMyPerformersCondition that EventModule registers as a Condition under
 * IsInMyPerformersCondition.KEY, wrapping the FavoritesCollection resolved by the name
 * "MyPerformers".
 */
package app.events.module;

import com.allevan.event.performers.conditions.IsInMyPerformersCondition;
import favorites.FavoritesCollection;
import injection.ParametersHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import resolution.ComponentResolver;
import app.utils.CallResult;

import java.util.Arrays;

public final class MyPerformersConditionFactory extends Lambda<IsInMyPerformersCondition> implements Function2<ComponentResolver, ParametersHolder, IsInMyPerformersCondition> {
    public MyPerformersConditionFactory() {
        super(2);
    }

    @Override
    public final IsInMyPerformersCondition invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindProvider");
        // params is only null-checked; the lookup sends an empty parameter list whatever the
        // caller passed.
        Intrinsics.checkNotNullParameter(parametersHolder, "params");
        Object[] objArr = new Object[0];
        // "MyPerformers" differs from the "MyActivities" name used by the sibling condition
        // factory; each condition is tied to its collection only through this string.
        return new IsInMyPerformersCondition((FavoritesCollection) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(FavoritesCollection.class),
                "MyPerformers",
                new ParametersHolder(Arrays.copyOf(objArr, objArr.length)))));
    }
}
