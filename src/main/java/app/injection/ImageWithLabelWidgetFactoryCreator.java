/*
 * Supplies a fresh ImageWithLabelWidgetFactory on every invoke, resolving nothing, for
 * DependencyModule's ImageWithLabelWidgetFactory.DEFAULT_KEY registration.
 */
package app.injection;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.widget.ImageWithLabelWidgetFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImageWithLabelWidgetFactoryCreator extends Lambda<ImageWithLabelWidgetFactory> implements Function2<ComponentResolver, ParametersHolder, ImageWithLabelWidgetFactory> {

    public ImageWithLabelWidgetFactoryCreator() {
        super(2);
    }

    @Override
    public final ImageWithLabelWidgetFactory invoke(final ComponentResolver componentResolver, final ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        // A null resolver or parameters holder throws here. Otherwise both are ignored.
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new ImageWithLabelWidgetFactory();
    }
}
