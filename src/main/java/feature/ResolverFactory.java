/*
 * Two-argument factory lambda that, given a component resolver and a parameter holder, checks both
 * for null and returns a new DIFeatureResolver; FeatureModule registers it as the builder for
 * FeatureInitializerProvider.
 */
package feature;

import com.allevan.lorroren.navigation.feature.DIFeatureResolver;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import injection.ParametersHolder;
import resolution.ComponentResolver;

public final class ResolverFactory extends Lambda implements Function2 {
    public ResolverFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object it) {
        ComponentResolver scope = (ComponentResolver) receiver;
        ParametersHolder parameters = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter(scope, "$this$null");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // A fresh instance is returned on each call; neither argument is used.
        return new DIFeatureResolver();
    }
}
