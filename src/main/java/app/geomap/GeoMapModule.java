/*
 * Registers the GeoMap pieces with the dependency registrar. The feature key is bound to
 * FeatureFactory, and GeoMapViewModel is registered as a ViewModel provider built by
 * ProviderFactory. A single MapStore is registered as a singleton for view models to resolve.
 * resolve does nothing beyond its null check.
 */
package app.geomap;

import androidx.lifecycle.ViewModel;

import app.di3.ModuleAssembly;

import app.utils.LayoutHelpers;

import binding.ComponentKind;

import binding.ComponentRegistrar;

import resolution.ComponentResolver;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class GeoMapModule implements ModuleAssembly {
    @Override
    public final void register(ComponentRegistrar registrar) {
        Intrinsics.checkNotNullParameter(registrar, "registrar");
        GeoMapFeatureHandler.Companion.getClass();
        LayoutHelpers.registerFeature(registrar, GeoMapFeatureHandler.FEATURE_KEY, FeatureFactory.INSTANCE);
        ProviderFactory providerFactory = new ProviderFactory();
        // The ViewModel binding uses GeoMapViewModel.class as its qualifier, which lets other view
        // models share the ViewModel type.
        registrar.registerComponent(Reflection.getOrCreateKotlinClass(ViewModel.class), ComponentKind.PROVIDER, GeoMapViewModel.class, providerFactory);
        // One camera store for the app, so every visit of the map finds where the last one left it.
        registrar.registerComponent(Reflection.getOrCreateKotlinClass(app.location.permissions.MapStore.class), ComponentKind.SINGLETON, kotlin.Unit.INSTANCE, (resolver, params) -> new app.location.permissions.MapStore());
    }

    @Override
    public final void resolve(ComponentResolver resolver) {
        Intrinsics.checkNotNullParameter(resolver, "resolver");
    }
}
