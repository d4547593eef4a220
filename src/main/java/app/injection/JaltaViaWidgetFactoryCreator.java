/*
 * Supplies the JaltaViaWidgetFactory registered under JaltaViaWidgetFactory.DEFAULT_KEY, creating
 * a new one on every invoke.
 */
package app.injection;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.widget.JaltaViaWidgetFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Creates a JaltaViaWidgetFactory with no dependencies. Both arguments are only
 * null-checked.
 */
public final class JaltaViaWidgetFactoryCreator extends Lambda<JaltaViaWidgetFactory> implements Function2<ComponentResolver, ParametersHolder, JaltaViaWidgetFactory> {

    public JaltaViaWidgetFactoryCreator() {
        super(2);
    }

    @Override
    public final JaltaViaWidgetFactory invoke(final ComponentResolver componentResolver, final ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Nothing is cached here, so each invocation yields a separate factory object, and any
        // reuse depends on how the registrar treats this binding.
        return new JaltaViaWidgetFactory();
    }
}
