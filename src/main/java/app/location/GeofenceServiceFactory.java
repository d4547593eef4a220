/*
 * Container factory that LocationModule binds for RegionStore. It builds a ConcreteLocationManager
 * from the resolved GeofencingService, the resolved RemoteStateListener and a DependencyProvider
 * for UrlSubstituter over the same resolver. Each lookup uses the Unit qualifier with an empty
 * ParametersHolder and passes through CallResult.unwrap before the cast.
 */
package app.location;

import kotlin.jvm.functions.Function2;

import geofencing.GeofencingService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;

import app.install.UrlSubstituter;

import app.location2.ConcreteLocationManager;

import injection.ParametersHolder;

import app.remotestate.RemoteStateListener;

import resolution.ComponentResolver;
import resolution.DependencyProvider;

import app.utils.CallResult;

public final class GeofenceServiceFactory extends Lambda implements Function2 {

    public static final GeofenceServiceFactory INSTANCE = new GeofenceServiceFactory();

    public GeofenceServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter((ComponentResolver) obj, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(it, "it");
        // GeofencingService is resolved through the LocationModule binding that calls
        // GeofenceManagerFactory, so resolving RegionStore also brings up that manager;
        // UrlSubstituter is not looked up here but handed over as a provider bound to the
        // resolver.
        return new ConcreteLocationManager((GeofencingService) CallResult.unwrap(((ComponentResolver) obj).get(Reflection.getOrCreateKotlinClass(GeofencingService.class), Unit.INSTANCE, new ParametersHolder(new Object[0]))), (RemoteStateListener) CallResult.unwrap(((ComponentResolver) obj).get(Reflection.getOrCreateKotlinClass(RemoteStateListener.class), Unit.INSTANCE, new ParametersHolder(new Object[0]))), new DependencyProvider<UrlSubstituter>(Reflection.getOrCreateKotlinClass(UrlSubstituter.class), (ComponentResolver) obj, Unit.INSTANCE));
    }
}
