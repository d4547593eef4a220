/*
 * Supplies the WidgetCollectionConfigAdapter that DependencyModule binds with
 * ComponentKind.SINGLETON, and creates the adapter with no dependencies whenever invoke runs.
 */
package app.injection;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CoreServiceFactory extends Lambda<WidgetCollectionConfigAdapter> implements Function2<ComponentResolver, ParametersHolder, WidgetCollectionConfigAdapter> {

    /**
     * This stateless shared instance is what DependencyModule passes to the registrar, instead of
     * a newly constructed factory.
     */
    public static final CoreServiceFactory INSTANCE = new CoreServiceFactory();

    public CoreServiceFactory() {
        super(2);
    }

    @Override
    public final WidgetCollectionConfigAdapter invoke(final ComponentResolver componentResolver, final ParametersHolder parametersHolder) {
        // The resolver and parameters are only null-checked. Nothing is resolved from them.
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new WidgetCollectionConfigAdapter();
    }
}
