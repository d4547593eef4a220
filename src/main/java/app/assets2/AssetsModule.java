/*
 * Registers the asset components with a ComponentRegistrar. It binds one singleton configuration
 * holder and providers for the recipe, the recipe override, the storage and the repository. Each
 * provider is backed by a factory that resolves its own dependencies from the resolver when it
 * runs. Those factories form a chain: the recipe needs the repository, the repository needs the
 * storage, and the storage needs a ContentHistory.
 */
package app.assets2;

import app.di3.ModuleAssembly;

import app.assets.AssetsRepository;
import app.assets.AssetsStorage;

import assetrecipe.AssetsConfigurationHolder;
import assetrecipe.AssetsRecipe;
import assetrecipe.AssetsRecipeOverride;

import binding.ComponentKind;

import binding.ComponentRegistrar;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import resolution.ComponentResolver;

public final class AssetsModule implements ModuleAssembly {

    @Override
    public final void register(ComponentRegistrar registrar) {
        Intrinsics.checkNotNullParameter(registrar, "registrar");
        AssetsManagerFactory configurationFactory = AssetsManagerFactory.INSTANCE;
        Unit defaultQualifier = Unit.INSTANCE;
        // Bound as SINGLETON under Unit, the default qualifier. The recipe factories resolve the
        // holder with that same Unit qualifier, so the two must match.
        registrar.bind(Reflection.getOrCreateKotlinClass(AssetsConfigurationHolder.class), ComponentKind.SINGLETON, defaultQualifier, configurationFactory);
        RecipeConstructorRef recipeConstructor = RecipeConstructorRef.INSTANCE;
        RecipeFactory recipeFactory = new RecipeFactory();
        KClass<?> recipeClass = Reflection.getOrCreateKotlinClass(AssetsRecipe.class);
        ComponentKind provider = ComponentKind.PROVIDER;
        // The recipe and the override are bound under the string qualifiers "recipe" and
        // "recipeOverride" rather than Unit, so a lookup must pass the matching string.
        registrar.bind(recipeClass, provider, "recipe", recipeFactory);
        ComponentConstructorRef recipeOverrideConstructor = ComponentConstructorRef.INSTANCE;
        RecipeOverrideFactory recipeOverrideFactory = new RecipeOverrideFactory();
        registrar.bind(Reflection.getOrCreateKotlinClass(AssetsRecipeOverride.class), provider, "recipeOverride", recipeOverrideFactory);
        StorageConstructorRef storageConstructor = StorageConstructorRef.INSTANCE;
        OverrideProviderFactory storageFactory = new OverrideProviderFactory();
        // Storage and repository use the Unit qualifier, which is what RecipeProviderFactory and
        // RecipeFactory look up. The repository factory resolves AssetsStorage, so it relies on
        // this binding.
        registrar.bind(Reflection.getOrCreateKotlinClass(AssetsStorage.class), provider, defaultQualifier, storageFactory);
        RecipeProviderFactory managerFactory = RecipeProviderFactory.INSTANCE;
        registrar.bind(Reflection.getOrCreateKotlinClass(AssetsRepository.class), provider, defaultQualifier, managerFactory);
    }

    @Override
    public final void resolve(ComponentResolver resolver) {
        // Nothing is resolved eagerly here; only the argument check runs.
        Intrinsics.checkNotNullParameter(resolver, "resolver");
    }
}
