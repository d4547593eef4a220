/*
 * Builds the WidgetCollectionFeature that DependencyModule registers through
 * LayoutHelpers.registerFeature. It pulls two inputs from the resolver: the WidgetCollectionLookup
 * bound under the appUnit tag, and a UrlSubstituter looked up under the "LayoutDataLocalStorage"
 * string tag.
 */
package app.injection;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.install.UrlSubstituter;
import app.utils.CallResult;
import app.widgets.WidgetCollectionLookup;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import ti.o_2;

public final class FeatureFactory extends Lambda<WidgetCollectionFeature> implements Function2<ComponentResolver, ParametersHolder, WidgetCollectionFeature> {

    /**
     * This stateless shared instance is the one passed to LayoutHelpers.registerFeature.
     */
    public static final FeatureFactory INSTANCE = new FeatureFactory();

    public FeatureFactory() {
        super(2);
    }

    @Override
    public final WidgetCollectionFeature invoke(final ComponentResolver componentResolver, final ParametersHolder strings) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindFeature");
        Intrinsics.checkNotNullParameter(strings, "it");
        final kotlin.Unit appUnit = o_2.a;
        // Each lookup gets an empty ParametersHolder, not the incoming one. The lookups run in
        // argument order, WidgetCollectionLookup first, and a result of the wrong type fails at
        // its cast.
        return new WidgetCollectionFeature((WidgetCollectionLookup) CallResult.unwrap(componentResolver.resolveInstance(Reflection.getOrCreateKotlinClass(WidgetCollectionLookup.class), appUnit, new ParametersHolder(new Object[0]))),
            (UrlSubstituter) CallResult.unwrap(componentResolver.resolveInstance(Reflection.getOrCreateKotlinClass(UrlSubstituter.class), "LayoutDataLocalStorage", new ParametersHolder(new Object[0]))));
    }
}
