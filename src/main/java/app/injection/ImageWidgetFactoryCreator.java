/*
 * Builds a new ImageWidgetFactory each time it is invoked, with no lookups, for the
 * ImageWidgetFactory.DEFAULT_KEY registration.
 */
package app.injection;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.widget.ImageWidgetFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImageWidgetFactoryCreator extends Lambda<ImageWidgetFactory> implements Function2<ComponentResolver, ParametersHolder, ImageWidgetFactory> {

    public ImageWidgetFactoryCreator() {
        super(2);
    }

    @Override
    public final ImageWidgetFactory invoke(final ComponentResolver componentResolver, final ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        // Both arguments are checked only for null, and the resolver is never queried.
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new ImageWidgetFactory();
    }
}
