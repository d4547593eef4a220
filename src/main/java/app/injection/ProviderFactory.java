/*
 * Backs DependencyModule's PROVIDER binding for the WidgetRegistry2 type, returning a new
 * WidgetRegistry from each invoke without resolving anything.
 */
package app.injection;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.widgets.WidgetRegistry;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProviderFactory extends Lambda<WidgetRegistry> implements Function2<ComponentResolver, ParametersHolder, WidgetRegistry> {

    /**
     * This shared instance holds no state, so one object serves every invocation of the binding.
     */
    public static final ProviderFactory INSTANCE = new ProviderFactory();

    public ProviderFactory() {
        super(2);
    }

    @Override
    public final WidgetRegistry invoke(final ComponentResolver componentResolver, final ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new WidgetRegistry();
    }
}
