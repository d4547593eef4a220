/*
 * Registers the color recipe components with a registrar. ColorResolver is bound as a singleton.
 * ColorRecipe, ColorRecipeOverride and TextStyleRecipe are bound as providers, each built by its
 * own factory. resolve does nothing beyond checking its argument.
 */
package app.recipe2;

import binding.ComponentKind;
import app.colors2.ColorResolver;
import binding.ComponentRegistrar;
import app.di3.ModuleAssembly;
import com.allevan.lorroren.textstyle.subsystem.TextStyleRecipe;
import resolution.ComponentResolver;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class RecipeModule implements ModuleAssembly {

    @Override
    public final void register(ComponentRegistrar registrar) {
        Intrinsics.checkNotNullParameter(registrar, "registrar");
        // The Unit qualifier here must stay in step with the Unit qualifier that RecipeBinding and
        // RecipeOverrideBinding pass when fetching ColorResolver.
        registrar.bind(Reflection.getOrCreateKotlinClass(ColorResolver.class), ComponentKind.SINGLETON, Unit.INSTANCE, RecipeSingleton.INSTANCE);
        registrar.bind(Reflection.getOrCreateKotlinClass(ColorRecipe.class), ComponentKind.PROVIDER, "recipe", RecipeBinding.INSTANCE);
        registrar.bind(Reflection.getOrCreateKotlinClass(ColorRecipeOverride.class), ComponentKind.PROVIDER, "recipeOverride", RecipeOverrideBinding.INSTANCE);
        // This shares the "recipe" qualifier with ColorRecipe, so the two bindings differ only by
        // class; TextStyleRecipe needs nothing from the resolver.
        registrar.bind(Reflection.getOrCreateKotlinClass(TextStyleRecipe.class), ComponentKind.PROVIDER, "recipe", (resolver, parameters) -> new TextStyleRecipe());
    }

    @Override
    public final void resolve(ComponentResolver resolver) {
        Intrinsics.checkNotNullParameter(resolver, "resolver");
    }
}
