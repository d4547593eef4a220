/*
 * Function-reference object that wraps the FullScreenMediaFeature constructor, which takes an
 * ImageService. FullScreenMediaBinding calls its shared INSTANCE after resolving the service.
 */
package app.fullscreen;

import app.imageservice.ImageService;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import fj.Intrinsics;

public final class FullScreenMediaFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * This untyped Function1 entry point casts its argument before delegating, so a value that is
     * not an ImageService fails with ClassCastException.
     */
    public final Object invoke(Object p0) { return invoke((ImageService) p0); }

    public static final FullScreenMediaFactory INSTANCE = new FullScreenMediaFactory();

    public FullScreenMediaFactory() {
        super(1, FullScreenMediaFeature.class, "<init>", "<init>(Lcom/allevan/lorroren/imageservice/ImageService;)V", 0);
    }

    public final FullScreenMediaFeature invoke(ImageService imageService) {
        Intrinsics.e(imageService, "p0");
        return new FullScreenMediaFeature(imageService);
    }
}
