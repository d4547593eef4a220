/*
 * Returns a fresh TextWidgetFactory per invoke, resolving nothing, for the
 * TextWidgetFactory.TEXT_KEY registration.
 */
package app.injection;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.widget.TextWidgetFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextWidgetFactoryCreator extends Lambda<TextWidgetFactory> implements Function2<ComponentResolver, ParametersHolder, TextWidgetFactory> {

    public TextWidgetFactoryCreator() {
        super(2);
    }

    @Override
    public final TextWidgetFactory invoke(final ComponentResolver componentResolver, final ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        // A null resolver or parameters holder throws here. Otherwise both are ignored.
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new TextWidgetFactory();
    }
}
