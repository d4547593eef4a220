/*
 * Registers the maps search components with the dependency container. It first includes three
 * other modules, then declares one MapsRepository as SINGLETON. It also declares three PROVIDER
 * bindings: a MapsRecipe qualified by "recipe", a MapsContextRecipe qualified by "recipeOverride",
 * and a SearchProvider qualified by LocationsSearchProvider.KEY. Each declaration's lambda treats
 * its first argument as the ComponentResolver, resolves its inputs from it with empty parameters,
 * and hands them to the matching factory INSTANCE. The three provider lambdas get their repository
 * through the MapsRepository declaration.
 */
package maps.search;

import android.content.Context;

import app.di3.ModuleAssembly;

import app.filtering.LocationListModule;

import app.geomap.GeoMapModule;

import app.localization.Translator;

import app.maps.MapsContextRecipe;
import app.maps.MapsRecipe;
import app.maps.MapsRepository;

import app.maps.locationdetail.MapsFeatureModule;

import app.search.SearchProvider;

import geomap.CoroutineUtils;

import binding.ComponentRegistrar;
import injection.ParametersHolder;

import binding.ComponentKind;

import resolution.ComponentResolver;

import com.allevan.lorroren.search.logic.SearchProviderKey;
import com.allevan.maps.searchProvider.LocationsSearchProvider;

import kotlin.jvm.functions.Function2;

import fj.Intrinsics;
import fj.Reflection;

import kotlin.reflect.KClass;

import java.util.Arrays;

import kotlin.Unit;

public final class MapsSearchModule implements ModuleAssembly {
    @Override // app.di3.ModuleAssembly
    public void register(ComponentRegistrar componentRegistrar) {
        Intrinsics.e(componentRegistrar, "registrar");
        componentRegistrar.include(new GeoMapModule());
        componentRegistrar.include(new MapsFeatureModule());
        componentRegistrar.include(new LocationListModule());
        LocalizationFactory localizationFactory = LocalizationFactory.INSTANCE;
        Unit unit = Unit.INSTANCE;
        // This one uses Unit as its qualifier, while the declarations below use string or key
        // qualifiers. Its lambda resolves a Translator and builds the repository from it.
        componentRegistrar.declare(Reflection.a(MapsRepository.class), ComponentKind.SINGLETON, unit, new Function2() {
            @Override // ej.Function2
            public final Object invoke(Object $this$null, Object it) {
                Intrinsics.e($this$null, "$this$null");
                Intrinsics.e(it, "it");
                return LocalizationFactory.INSTANCE.invoke(CoroutineUtils.unwrap(((ComponentResolver) $this$null).resolve(Reflection.a(Translator.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0)))));
            }
        });
        RecipeFactory recipeFactory = RecipeFactory.INSTANCE;
        KClass recipeClass = Reflection.a(MapsRecipe.class);
        // The same PROVIDER kind is passed to all three declarations that follow.
        ComponentKind itemObj = ComponentKind.PROVIDER;
        componentRegistrar.declare(recipeClass, itemObj, "recipe", new Function2() {
            @Override // ej.Function2
            public final Object invoke(Object $this$null, Object it) {
                Intrinsics.e($this$null, "$this$null");
                Intrinsics.e(it, "it");
                return RecipeFactory.INSTANCE.invoke(CoroutineUtils.unwrap(((ComponentResolver) $this$null).resolve(Reflection.a(MapsRepository.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0)))));
            }
        });
        RecipeOverrideFactory recipeOverrideFactory = RecipeOverrideFactory.INSTANCE;
        componentRegistrar.declare(Reflection.a(MapsContextRecipe.class), itemObj, "recipeOverride", new Function2() {
            @Override // ej.Function2
            public final Object invoke(Object $this$null, Object it) {
                Intrinsics.e($this$null, "$this$null");
                Intrinsics.e(it, "it");
                // The Context is resolved before the repository to match RecipeOverrideFactory,
                // which casts its first argument to Context and its second to MapsRepository.
                Object context = CoroutineUtils.unwrap(((ComponentResolver) $this$null).resolve(Reflection.a(Context.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
                return RecipeOverrideFactory.INSTANCE.invoke(context, CoroutineUtils.unwrap(((ComponentResolver) $this$null).resolve(Reflection.a(MapsRepository.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0)))));
            }
        });
        // The companion is touched before KEY is read. The key then serves as the qualifier for
        // this SearchProvider binding.
        LocationsSearchProvider.Companion.getClass();
        SearchProviderKey searchProviderKey = LocationsSearchProvider.KEY;
        LocationsSearchProviderFactory locationsSearchProviderFactory = LocationsSearchProviderFactory.INSTANCE;
        componentRegistrar.declare(Reflection.a(SearchProvider.class), itemObj, searchProviderKey, new Function2() {
            @Override // ej.Function2
            public final Object invoke(Object $this$null, Object it) {
                Intrinsics.e($this$null, "$this$null");
                Intrinsics.e(it, "it");
                Object mapsRepository = CoroutineUtils.unwrap(((ComponentResolver) $this$null).resolve(Reflection.a(MapsRepository.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
                // The repository and the Translator are passed in this order because
                // LocationsSearchProviderFactory casts its arguments in that order.
                return LocationsSearchProviderFactory.INSTANCE.invoke(mapsRepository, CoroutineUtils.unwrap(((ComponentResolver) $this$null).resolve(Reflection.a(Translator.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0)))));
            }
        });
    }

    @Override // app.di3.ModuleAssembly
    public void resolve(ComponentResolver componentResolver) {
        // This hook only checks its argument. The components are created by the lambdas declared
        // in register.
        Intrinsics.e(componentResolver, "resolver");
    }
}
