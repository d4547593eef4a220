/*
 * Returns a new ImageCollectionWidgetFactory on each invoke. DependencyModule registers it for
 * ImageCollectionWidgetFactory.DEFAULT_KEY, and it resolves nothing.
 */
package app.injection;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.widget.ImageCollectionWidgetFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImageCollectionWidgetFactoryCreator extends Lambda<ImageCollectionWidgetFactory> implements Function2<ComponentResolver, ParametersHolder, ImageCollectionWidgetFactory> {

    public ImageCollectionWidgetFactoryCreator() {
        super(2);
    }

    @Override
    public final ImageCollectionWidgetFactory invoke(final ComponentResolver componentResolver, final ParametersHolder parametersHolder) {
        // The resolver and parameters are only checked for null. A null for either throws before
        // construction.
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new ImageCollectionWidgetFactory();
    }
}
