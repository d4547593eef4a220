/*
 * Registers the location feature's components with the container. These are two Condition
 * providers told apart by their keys, and RecipeStorage and ContextStorage providers under
 * "recipe" and "recipeOverride". There are also singletons for LocationConfigurationHolder,
 * RegionStore, LocationService and GeofencingService. The factories look up their own dependencies
 * through the resolver, so LocationService pulls in RegionStore, which in turn pulls in
 * GeofencingService. Both recipe storages and the location service receive the
 * LocationConfigurationHolder bound here as a SINGLETON, and resolve does nothing beyond a null
 * check.
 */
package app.location;

import com.allevan.core.location.LocationRegionCondition;
import com.allevan.core.location.conditions.LocationPermissionsCondition;

import binding.ComponentKind;

import conditions.Condition;
import conditions.ProviderLambda;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;

import locationservice.LocationService;

import app.di3.ModuleAssembly;

import app.location2.RegionStore;

import binding.ComponentRegistrar;

import resolution.ComponentResolver;

import app.storage2.ContextStorage;
import storage.RecipeStorage;

public final class LocationModule implements ModuleAssembly {

    @Override
    public void register(ComponentRegistrar componentRegistrar) {
        Intrinsics.checkNotNullParameter(componentRegistrar, "registrar");
        // Keyed by LocationRegionCondition.KEY so it can sit beside the permissions Condition
        // binding, which uses LocationPermissionsCondition.KEY.
        componentRegistrar.bind(
                Reflection.getOrCreateKotlinClass(Condition.class),
                ComponentKind.PROVIDER,
                LocationRegionCondition.KEY,
                new ProviderLambda(new RegionConditionBinder(), 0)
        );
        // Both storages are built from the LocationConfigurationHolder binding below, and the
        // overriding one also needs a Context.
        componentRegistrar.bind(Reflection.getOrCreateKotlinClass(RecipeStorage.class), ComponentKind.PROVIDER, "recipe", new RecipeBinder());
        componentRegistrar.bind(Reflection.getOrCreateKotlinClass(ContextStorage.class), ComponentKind.PROVIDER, "recipeOverride", new RecipeOverrideBinder());
        // Uses ConfigurationBinder rather than ConfigFactory; both produce a fresh holder when
        // called.
        componentRegistrar.bind(Reflection.getOrCreateKotlinClass(LocationConfigurationHolder.class), ComponentKind.SINGLETON, Unit.INSTANCE, new ConfigurationBinder());
        // The RegionStore singleton is built by GeofenceServiceFactory as a ConcreteLocationManager.
        componentRegistrar.bind(Reflection.getOrCreateKotlinClass(RegionStore.class), ComponentKind.SINGLETON, Unit.INSTANCE, GeofenceServiceFactory.INSTANCE);
        // LocationServiceFactory resolves RegionStore and LocationConfigurationHolder from the
        // bindings in this module, plus Context, PanelDao, ContentStore, BuildConfigProvider and a
        // CoroutineScope qualified as "singleThreadScope".
        componentRegistrar.bind(Reflection.getOrCreateKotlinClass(LocationService.class), ComponentKind.SINGLETON, Unit.INSTANCE, LocationServiceFactory.INSTANCE);
        // The device's geofences (GeofenceManager), whose events reach the manifest's GeofenceBroadcastReceiver.
        componentRegistrar.bind(Reflection.getOrCreateKotlinClass(geofencing.GeofencingService.class), ComponentKind.SINGLETON, Unit.INSTANCE,
                (resolver, params) -> app.geofence.GeofenceManagerFactory.create((android.content.Context) app.utils.CallResult.unwrap(resolver.get(Reflection.getOrCreateKotlinClass(android.content.Context.class), Unit.INSTANCE, new injection.ParametersHolder(new Object[0])))));
        componentRegistrar.bind(
                Reflection.getOrCreateKotlinClass(Condition.class),
                ComponentKind.PROVIDER,
                LocationPermissionsCondition.KEY,
                new ProviderLambda(new PermissionsConditionBinder(), 0)
        );
    }

    /**
     * Nothing is resolved eagerly; the null check is the only work done.
     */
    @Override
    public void resolve(ComponentResolver componentResolver) {
        Intrinsics.checkNotNullParameter(componentResolver, "resolver");
    }
}
