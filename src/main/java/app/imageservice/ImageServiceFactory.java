/*
 * Provider function that builds a ConcreteImageService from the dependency resolver. It looks up
 * AssetsRepository, AssetsStorage, Context, ImageCache and Translator, unwraps each CallResult,
 * and passes the results to the constructor in that order, with Context reduced to its Resources.
 * The ParametersHolder argument is only null-checked, and ImageServiceModule uses INSTANCE as the
 * binding for ImageService.
 */
package app.imageservice;

import android.content.Context;
import android.content.res.Resources;

import app.assets.AssetsRepository;
import app.assets.AssetsStorage;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import app.utils.CallResult;

import imagecache.ImageCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.localization.Translator;

import java.util.Arrays;

public final class ImageServiceFactory extends Lambda implements Function2 {

    public static final ImageServiceFactory INSTANCE = new ImageServiceFactory();

    public ImageServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComponentResolver componentResolver = (ComponentResolver) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Each lookup passes Unit as the qualifier and an empty ParametersHolder, so no call-site
        // parameters reach the dependencies; CallResult.unwrap turns each lookup result into the
        // object cast here.
        AssetsRepository assetsRepository = (AssetsRepository) CallResult.unwrap(componentResolver.get(Reflection.getOrCreateKotlinClass(AssetsRepository.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
        AssetsStorage assetsStorage = (AssetsStorage) CallResult.unwrap(componentResolver.get(Reflection.getOrCreateKotlinClass(AssetsStorage.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
        // Only the Resources of the resolved Context are kept, not the Context itself.
        Resources resources = ((Context) CallResult.unwrap(componentResolver.get(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))))).getResources();
        ImageCache imageCache = (ImageCache) CallResult.unwrap(componentResolver.get(Reflection.getOrCreateKotlinClass(ImageCache.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
        // Translator is resolved last, inside the constructor call, after the other four lookups.
        return new ConcreteImageService(assetsRepository, assetsStorage, resources, imageCache, (Translator) CallResult.unwrap(componentResolver.get(Reflection.getOrCreateKotlinClass(Translator.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0)))));
    }
}
