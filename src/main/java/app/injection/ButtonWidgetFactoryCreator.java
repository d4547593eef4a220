/*
 * Builds a new ButtonWidgetFactory on each call without looking anything up, and DependencyModule
 * registers an instance of it under ButtonWidgetFactory.DEFAULT_KEY through
 * CoreUtils.provideWidget.
 */
package app.injection;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.widget.ButtonWidgetFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ButtonWidgetFactoryCreator extends Lambda<ButtonWidgetFactory> implements Function2<ComponentResolver, ParametersHolder, ButtonWidgetFactory> {

    public ButtonWidgetFactoryCreator() {
        super(2);
    }

    @Override
    public final ButtonWidgetFactory invoke(final ComponentResolver componentResolver, final ParametersHolder parametersHolder) {
        // Both arguments are only null-checked. A null for either throws before any factory is
        // built.
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new ButtonWidgetFactory();
    }
}
