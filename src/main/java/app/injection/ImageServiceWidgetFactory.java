/*
 * Produces the CardAdWidgetFactory registered for CardAdWidgetFactory.DEFAULT_KEY. It resolves an
 * ImageService and hands it to ImageServiceFactory, which calls the constructor.
 */
package app.injection;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.imageservice.ImageService;
import app.utils.CallResult;
import app.widget.CardAdWidgetFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import ti.o_2;

public final class ImageServiceWidgetFactory extends Lambda<CardAdWidgetFactory> implements Function2<ComponentResolver, ParametersHolder, CardAdWidgetFactory> {

    public ImageServiceWidgetFactory() {
        super(2);
    }

    @Override
    public final CardAdWidgetFactory invoke(final ComponentResolver componentResolver, final ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        final kotlin.Unit appUnit = o_2.a;
        // ImageService is looked up under the appUnit tag with an empty ParametersHolder, and the
        // caller's parameters are not passed on. A result that is not an ImageService fails at the
        // cast, before ImageServiceFactory sees it.
        return ImageServiceFactory.INSTANCE.invoke((ImageService) CallResult.unwrap(componentResolver.resolveInstance(Reflection.getOrCreateKotlinClass(ImageService.class), appUnit, new ParametersHolder(new Object[0]))));
    }
}
