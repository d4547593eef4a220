/*
 * Adds the image service to dependency registration. ImageService is bound through
 * ImageServiceFactory.INSTANCE with kind PROVIDER, and ImageCache through
 * ImageCacheFactory.INSTANCE with kind SINGLETON, both with Unit as qualifier. ImageServiceFactory
 * resolves ImageCache when it runs, so both bindings must be in place before an ImageService is
 * requested. resolve only null-checks its argument.
 */
package app.imageservice;

import app.di3.ModuleAssembly;

import binding.ComponentKind;

import binding.ComponentRegistrar;

import resolution.ComponentResolver;

import imagecache.ImageCache;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ImageServiceModule implements ModuleAssembly {
    @Override
    public final void register(ComponentRegistrar componentRegistrar) {
        Intrinsics.checkNotNullParameter(componentRegistrar, "registrar");
        ImageServiceFactory imageServiceFactory = ImageServiceFactory.INSTANCE;
        Unit unit = Unit.INSTANCE;
        componentRegistrar.bindProvider(Reflection.getOrCreateKotlinClass(ImageService.class), ComponentKind.PROVIDER, unit, imageServiceFactory);
        // One memory cache of decoded images for every image service built.
        componentRegistrar.bind(Reflection.getOrCreateKotlinClass(ImageCache.class), ComponentKind.SINGLETON, unit, ImageCacheFactory.INSTANCE);
    }

    @Override
    public final void resolve(ComponentResolver componentResolver) {
        Intrinsics.checkNotNullParameter(componentResolver, "resolver");
    }
}
