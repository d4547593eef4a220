/*
 * Builds the full-screen media feature when the component resolver asks for it. It looks up the
 * ImageService and hands it to FullScreenMediaFactory, which constructs the
 * FullScreenMediaFeature. FullScreenMediaModule registers a new instance of this binding under the
 * feature's key.
 */
package app.fullscreen;

import injection.ParametersHolder;

import app.imageservice.ImageService;
import app.utils.CallResult;

import resolution.ComponentResolver;

import kotlin.jvm.functions.Function2;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import java.util.Arrays;

import kotlin.Unit;

public final class FullScreenMediaBinding extends Lambda<FullScreenMediaFeature> implements Function2<ComponentResolver, ParametersHolder, FullScreenMediaFeature> {

    public FullScreenMediaBinding() {
        super(2);
    }

    @Override
    public final FullScreenMediaFeature invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.e(componentResolver, "$this$null");
        Intrinsics.e(parametersHolder, "it");
        // The ImageService is requested with the default Unit qualifier and an empty parameter
        // holder. The incoming parametersHolder is never consulted.
        return FullScreenMediaFactory.INSTANCE.invoke((ImageService) CallResult.checkResult(componentResolver.get(Reflection.a(ImageService.class), Unit.INSTANCE, new ParametersHolder((Object[]) Arrays.copyOf(new Object[0], 0)))));
    }
}
