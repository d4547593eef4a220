/*
 * Binds the inbox components into a registrar. The view model goes in as a ViewModel provider, the
 * feature goes in under InboxFeature.KEY, and the repository goes in as an InboxRepository
 * provider. resolve does nothing with the resolver.
 */
package app.inbox;

import androidx.lifecycle.ViewModel;

import binding.ComponentKind;

import conditions.ProviderLambda;

import fj.k;
import fj.y_2;

import app.di3.ModuleAssembly;

import binding.ComponentRegistrar;

import resolution.ComponentResolver;

import ti.o_2;

import app.utils.LayoutHelpers;

public final class InboxModule implements ModuleAssembly {
    @Override
    public void register(ComponentRegistrar componentRegistrar) {
        k.e(componentRegistrar, "registrar");
        InboxViewModelConstructor viewModelConstructor = InboxViewModelConstructor.INSTANCE;
        ComponentKind kind = ComponentKind.PROVIDER;
        // The ViewModel binding is built by InboxViewModelProvider, which resolves InboxRepository
        // at build time and so depends on the repository binding below.
        componentRegistrar.registerProvider(y_2.a(ViewModel.class), kind, InboxViewModel.class, new ProviderLambda(new InboxViewModelProvider(), 1));
        InboxFeature.Companion.getClass();
        LayoutHelpers.registerFeature(componentRegistrar, InboxFeature.KEY, new InboxFeatureProvider());
        // One shared InboxRepositoryProvider instance serves every request, and each call builds a
        // new repository.
        componentRegistrar.registerProvider(y_2.a(InboxRepository.class), kind, o_2.a, InboxRepositoryProvider.INSTANCE);
    }

    @Override
    public void resolve(ComponentResolver componentResolver) {
        k.e(componentResolver, "resolver");
    }
}
