/*
 * Builds a new TextOnImageWidgetFactory on each call with no dependencies, for DependencyModule's
 * TextOnImageWidgetFactory.DEFAULT_KEY registration.
 */
package app.injection;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.widget.TextOnImageWidgetFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextOnImageWidgetFactoryCreator extends Lambda<TextOnImageWidgetFactory> implements Function2<ComponentResolver, ParametersHolder, TextOnImageWidgetFactory> {

    public TextOnImageWidgetFactoryCreator() {
        super(2);
    }

    @Override
    public final TextOnImageWidgetFactory invoke(final ComponentResolver componentResolver, final ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        // Neither argument is used after the null check, so this creator never touches the
        // resolver.
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new TextOnImageWidgetFactory();
    }
}
