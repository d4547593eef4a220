/*
 * Creates a FullWidthImageWidgetFactory with no dependencies whenever invoked, for the
 * FullWidthImageWidgetFactory.DEFAULT_KEY registration in DependencyModule.
 */
package app.injection;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.widget.FullWidthImageWidgetFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FullWidthImageWidgetFactoryCreator extends Lambda<FullWidthImageWidgetFactory> implements Function2<ComponentResolver, ParametersHolder, FullWidthImageWidgetFactory> {

    public FullWidthImageWidgetFactoryCreator() {
        super(2);
    }

    @Override
    public final FullWidthImageWidgetFactory invoke(final ComponentResolver componentResolver, final ParametersHolder parametersHolder) {
        // Neither argument is used beyond the null check, and a fresh factory comes back on every
        // call.
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new FullWidthImageWidgetFactory();
    }
}
