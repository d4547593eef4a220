/*
 * Dependency module that wires the root view: the shared configuration holder, the back-press
 * state, the recipe providers and the root-layout controller. SINGLETON bindings (the holder and
 * the controller) yield one instance each. PROVIDER bindings call their factory on every lookup,
 * yet the StateFlow provider still returns the same static flow each time.
 */
package app.rootview;

import binding.ComponentRegistrar;

import app.di3.ModuleAssembly;
import app.recipe.ContextRecipe;
import app.recipe.Recipe;

import binding.ComponentKind;

import resolution.ComponentResolver;

import fj.Intrinsics;
import fj.Reflection;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.Unit;

public final class RootViewModule implements ModuleAssembly {

    @Override
    public final void register(ComponentRegistrar componentRegistrar) {
        Intrinsics.e(componentRegistrar, "registrar");
        componentRegistrar.bind(Reflection.a(RootViewConfigurationHolder.class), ComponentKind.SINGLETON, Unit.INSTANCE, ConfigurationHolderFactory.INSTANCE);
        componentRegistrar.bind(Reflection.a(RootViewState.class), ComponentKind.PROVIDER, Unit.INSTANCE, RootViewStateFactory.INSTANCE);
        // Recipe is registered twice, once under the "recipe" qualifier here and once under the
        // default qualifier below. Callers pick one by qualifier, and both build a Recipe from the
        // same holder.
        componentRegistrar.bind(Reflection.a(Recipe.class), ComponentKind.PROVIDER, "recipe", new RecipeBinding());
        componentRegistrar.bind(Reflection.a(ContextRecipe.class), ComponentKind.PROVIDER, "recipeOverride", new RecipeOverrideBinding());
        componentRegistrar.bind(Reflection.a(Recipe.class), ComponentKind.PROVIDER, Unit.INSTANCE, new DefaultRecipeBinding());
        // The controller singleton is the RootViewScope built by RootViewScopeFactory. Its five
        // dependencies are resolved when that single instance is created.
        componentRegistrar.bind(Reflection.a(BackPressController.class), ComponentKind.SINGLETON, Unit.INSTANCE, RootViewScopeFactory.INSTANCE);
        componentRegistrar.bind(Reflection.a(StateFlow.class), ComponentKind.PROVIDER, Unit.INSTANCE, StateProviderFactory.INSTANCE);
    }

    @Override
    public final void resolve(ComponentResolver componentResolver) {
        Intrinsics.e(componentResolver, "resolver");
    }
}
