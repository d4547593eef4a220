/*
 * Assembles a GeoMapViewModel from the resolver. LocationService, MapStore and
 * FeatureInitializerProvider are each looked up with an empty parameter holder. FilteringHandler
 * is looked up with a copy of the caller's parameter values, so whatever was passed in to create
 * the view model reaches only that lookup. Every lookup uses Unit as its qualifier and is
 * unwrapped through CallResult.getOrThrow.
 */
package app.geomap;

import app.utils.CallResult;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.Arrays;

import kotlin.Unit;

import kotlin.reflect.KClass;

import locationservice.LocationService;

import app.location.permissions.MapStore;

import navigation.feature.FeatureInitializerProvider;

import com.allevan.lorroren.filtering.FilteringHandler;

public final class ViewModelFactory extends Lambda implements Function2 {
    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    public ViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComponentResolver componentResolver = (ComponentResolver) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindViewModel");
        Intrinsics.checkNotNullParameter(params, "params");
        Object[] objArr = new Object[0];
        Unit unit = Unit.INSTANCE;
        KClass kClass = Reflection.getOrCreateKotlinClass(LocationService.class);
        Object[] argsCopy = Arrays.copyOf(objArr, 0);
        LocationService configProvider = (LocationService) CallResult.getOrThrow(componentResolver.get(kClass, unit, new ParametersHolder(argsCopy)));
        Object[] objArr2 = new Object[0];
        KClass kClass2 = Reflection.getOrCreateKotlinClass(MapStore.class);
        Object[] argsCopy2 = Arrays.copyOf(objArr2, 0);
        // Resolved with the same Unit qualifier that GeoMapModule uses for its SINGLETON MapStore
        // registration.
        MapStore mapStore = (MapStore) CallResult.getOrThrow(componentResolver.get(kClass2, unit, new ParametersHolder(argsCopy2)));
        Object[] objArr3 = new Object[0];
        KClass kClass3 = Reflection.getOrCreateKotlinClass(FeatureInitializerProvider.class);
        Object[] argsCopy3 = Arrays.copyOf(objArr3, 0);
        FeatureInitializerProvider featureInitializerProvider = (FeatureInitializerProvider) CallResult.getOrThrow(componentResolver.get(kClass3, unit, new ParametersHolder(argsCopy3)));
        Object[] objArr4 = params.values;
        // params.values is copied twice before use, so the resolver never receives the caller's
        // own array.
        Object[] argsCopy4 = Arrays.copyOf(objArr4, objArr4.length);
        KClass kClass4 = Reflection.getOrCreateKotlinClass(FilteringHandler.class);
        Object[] argsCopy5 = Arrays.copyOf(argsCopy4, argsCopy4.length);
        // The argument order matches the GeoMapViewModel constructor: location service, map store,
        // navigator, filter handler.
        return new GeoMapViewModel(configProvider, mapStore, featureInitializerProvider, (FilteringHandler) CallResult.getOrThrow(componentResolver.get(kClass4, unit, new ParametersHolder(argsCopy5))));
    }
}
