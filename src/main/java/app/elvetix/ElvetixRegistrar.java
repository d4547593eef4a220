package app.elvetix;

import androidx.lifecycle.ViewModel;

import binding.ComponentKind;

import binding.ComponentRegistrar;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.di3.ModuleAssembly;

import resolution.ComponentResolver;

import app.utils.LayoutHelpers;

/**
 * Registers the Elvetix feature, its view model, a listener and the deferred command, each with
 * its own binding kind and qualifier.
 */
public final class ElvetixRegistrar implements ModuleAssembly {
	@Override
	public final void register(ComponentRegistrar registrar) {
		Intrinsics.checkNotNullParameter(registrar, "registrar");
		
		ElvetixFeature.Companion.getClass();
		LayoutHelpers.registerFeature(registrar, ElvetixFeature.FEATURE_KEY, FeatureBinding.INSTANCE);
		
		ProviderBinding providerBinding = new ProviderBinding();
		KClass viewModelClass = Reflection.getOrCreateKotlinClass(ViewModel.class);
		ComponentKind kind = ComponentKind.PROVIDER;
		// The view model is bound as a provider of ViewModel qualified by ElvetixViewModel.class,
		// so lookups must pass that qualifier to reach it.
		registrar.register(viewModelClass, kind, ElvetixViewModel.class, providerBinding);
		
		LinkFactory linkFactory = LinkFactory.INSTANCE;
		LinkProviderBinding linkProviderBinding = new LinkProviderBinding();
		Unit unit = Unit.INSTANCE;
		KClass elvetixListenerClass = Reflection.getOrCreateKotlinClass(ElvetixListener.class);
		registrar.register(elvetixListenerClass, kind, unit, linkProviderBinding);
		
		DependencyFactory dependencyFactory = DependencyFactory.INSTANCE;
		DependencyProviderBinding dependencyProviderBinding = new DependencyProviderBinding();
		KClass elvetixDeferredCommandClass = Reflection.getOrCreateKotlinClass(ElvetixDeferredCommand.class);
		// Unlike the other bindings, the deferred command uses SINGLETON kind.
		registrar.register(elvetixDeferredCommandClass, ComponentKind.SINGLETON, unit, dependencyProviderBinding);
	}
	
	@Override
	public final void resolve(ComponentResolver resolver) {
		// Nothing is looked up here; only the null check runs.
		Intrinsics.checkNotNullParameter(resolver, "resolver");
	}
}
