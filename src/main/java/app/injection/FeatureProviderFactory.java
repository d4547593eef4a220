/*
 * Supplies WidgetCollectionLookup for DependencyModule's PROVIDER binding by resolving the
 * WidgetCollectionConfigAdapter and wrapping it. Each invoke creates a new lookup around whatever
 * adapter the resolver returns.
 */
package app.injection;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.utils.CallResult;
import app.widgets.WidgetCollectionLookup;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import ti.o_2;

public final class FeatureProviderFactory extends Lambda<WidgetCollectionLookup> implements Function2<ComponentResolver, ParametersHolder, WidgetCollectionLookup> {

    public static final FeatureProviderFactory INSTANCE = new FeatureProviderFactory();

    public FeatureProviderFactory() {
        super(2);
    }

    @Override
    public final WidgetCollectionLookup invoke(final ComponentResolver componentResolver, final ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        final kotlin.Unit appUnit = o_2.a;
        // Uses the same appUnit tag that DependencyModule binds the adapter with, plus an empty
        // ParametersHolder. The caller's parametersHolder is not forwarded.
        WidgetCollectionConfigAdapter wcc = (WidgetCollectionConfigAdapter) CallResult.unwrap(componentResolver.resolveInstance(Reflection.getOrCreateKotlinClass(WidgetCollectionConfigAdapter.class), appUnit, new ParametersHolder(new Object[0])));
        return new WidgetCollectionLookup(wcc);
    }
}
