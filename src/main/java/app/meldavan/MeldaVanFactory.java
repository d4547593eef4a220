/*
 * Resolver-side factory for the sample feature initializer; MeldaVanModule passes a new instance
 * to LayoutHelpers.registerFeature.
 */
package app.meldavan;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a new MeldaVan on every call. The resolver and parameters are only null-checked.
 */
public final class MeldaVanFactory extends Lambda implements Function2 {

    public MeldaVanFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComponentResolver componentResolver = (ComponentResolver) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Every MeldaVan returned shares the static KEY as its featureKey, so instances differ
        // only by identity.
        return new MeldaVan();
    }
}
