/*
 * Builds the IsInMyActivitiesCondition that EventModule registers as a Condition under
 * IsInMyActivitiesCondition.key, wrapping the FavoritesCollection bound under the name
 * "MyActivities".
 */
package app.events.module;

import com.allevan.event.activity.conditions.IsInMyActivitiesCondition;
import favorites.FavoritesCollection;
import injection.ParametersHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import resolution.ComponentResolver;
import app.utils.CallResult;

import java.util.Arrays;

public final class MyActivitiesConditionFactory extends Lambda<IsInMyActivitiesCondition> implements Function2<ComponentResolver, ParametersHolder, IsInMyActivitiesCondition> {
    public MyActivitiesConditionFactory() {
        super(2);
    }

    @Override
    public final IsInMyActivitiesCondition invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindProvider");
        // params is checked but not forwarded; the collection lookup always sends an empty
        // parameter list.
        Intrinsics.checkNotNullParameter(parametersHolder, "params");
        Object[] objArr = new Object[0];
        // The name must match EventModule's registration, which binds "MyActivities" to
        // MyActivitiesFavoritesFactory.
        return new IsInMyActivitiesCondition((FavoritesCollection) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(FavoritesCollection.class),
                "MyActivities",
                new ParametersHolder(Arrays.copyOf(objArr, objArr.length)))));
    }
}
