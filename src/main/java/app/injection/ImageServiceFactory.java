/*
 * Adapts the CardAdWidgetFactory constructor into a one-argument function over ImageService.
 * ImageServiceWidgetFactory calls the shared INSTANCE after resolving the service.
 */
package app.injection;

import app.imageservice.ImageService;
import app.widget.CardAdWidgetFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ImageServiceFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * This untyped Function1 entry point casts its argument to ImageService, so any other type
     * throws ClassCastException before the typed invoke runs.
     */
    public final Object invoke(Object p0) { return invoke((ImageService) p0); }


    public static final ImageServiceFactory INSTANCE = new ImageServiceFactory();

    public ImageServiceFactory() {
        super(1, CardAdWidgetFactory.class, "<init>", "<init>(Lcom/allevan/lorroren/imageservice/ImageService;)V", 0);
    }

    public final CardAdWidgetFactory invoke(final ImageService imageService) {
        Intrinsics.checkNotNullParameter(imageService, "p0");
        return new CardAdWidgetFactory(imageService);
    }
}
