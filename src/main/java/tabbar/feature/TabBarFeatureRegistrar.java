/*
 * Registers the tab bar module with the dependency registrar. It binds the feature itself under
 * TabBarFeature.KEY, built by TabBarLocalStorageFactory, registers the metadata service, and binds
 * a ViewModel provider that creates NavigationFeature through TabBarFeatureFactory.
 */
package tabbar.feature;

import androidx.lifecycle.ViewModel;

import app.di3.ModuleAssembly;
import app.utils.LayoutHelpers;

import conditions.ProviderLambda;

import binding.ComponentRegistrar;
import binding.ComponentKind;
import resolution.ComponentResolver;

import fj.y_2;

import kotlin.jvm.internal.Intrinsics;

import navigation.NavigationFeature;

public final class TabBarFeatureRegistrar implements ModuleAssembly {
    @Override
    public final void register(ComponentRegistrar registrar) {
        Intrinsics.checkNotNullParameter(registrar, "registrar");
        TabBarFeature.Companion.getClass();
        // The feature is created on demand by TabBarLocalStorageFactory, which resolves the layout
        // storage substituter before constructing it.
        LayoutHelpers.registerFeature(registrar, TabBarFeature.KEY, TabBarLocalStorageFactory.INSTANCE);
        TabBarFeatureConstructor constructor = TabBarFeatureConstructor.instance;
        metrics.MappedMetadataService.register(registrar);
        TabBarFeatureFactory factory = new TabBarFeatureFactory();
        ProviderLambda providerLambda = new ProviderLambda(factory, 1);
        registrar.bind(y_2.a(ViewModel.class), ComponentKind.PROVIDER, NavigationFeature.class, providerLambda);
    }

    @Override
    public final void resolve(ComponentResolver resolver) {
        Intrinsics.checkNotNullParameter(resolver, "resolver");
    }
}
