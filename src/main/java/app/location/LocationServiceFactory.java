/*
 * Container factory that LocationModule binds as the LocationService singleton, building a
 * DefaultLocationService from eight arguments obtained through the resolver. Seven are looked up
 * directly and unwrapped with CallResult.unwrap, each with the Unit qualifier except the
 * CoroutineScope, which is requested under "singleThreadScope". UrlSubstituter instead arrives as
 * a DependencyProvider tied to the same resolver. Resolving RegionStore here runs
 * GeofenceServiceFactory, so building the location service also brings up the geofence manager
 * chain.
 */
package app.location;

import android.content.Context;

import buildconfig.BuildConfigProvider;

import content.async.ContentStore;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;

import app.install.UrlSubstituter;

import locationservice.DefaultLocationService;

import panel.config.PanelDao;

import app.location2.RegionStore;

import injection.ParametersHolder;

import resolution.ComponentResolver;
import resolution.DependencyProvider;

import app.utils.CallResult;

public final class LocationServiceFactory extends Lambda implements Function2 {

    public static final LocationServiceFactory INSTANCE = new LocationServiceFactory();

    public LocationServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter((ComponentResolver) obj, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(it, "it");
        // Java evaluates the arguments left to right, so Context is resolved first and the
        // CoroutineScope last; each cast fixes which constructor parameter a lookup feeds, so
        // reordering them requires matching DefaultLocationService's parameter order.
        return new DefaultLocationService((Context) CallResult.unwrap(((ComponentResolver) obj).get(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ParametersHolder(new Object[0]))), (PanelDao) CallResult.unwrap(((ComponentResolver) obj).get(Reflection.getOrCreateKotlinClass(PanelDao.class), Unit.INSTANCE, new ParametersHolder(new Object[0]))), (RegionStore) CallResult.unwrap(((ComponentResolver) obj).get(Reflection.getOrCreateKotlinClass(RegionStore.class), Unit.INSTANCE, new ParametersHolder(new Object[0]))), (LocationConfigurationHolder) CallResult.unwrap(((ComponentResolver) obj).get(Reflection.getOrCreateKotlinClass(LocationConfigurationHolder.class), Unit.INSTANCE, new ParametersHolder(new Object[0]))), (ContentStore) CallResult.unwrap(((ComponentResolver) obj).get(Reflection.getOrCreateKotlinClass(ContentStore.class), Unit.INSTANCE, new ParametersHolder(new Object[0]))), (BuildConfigProvider) CallResult.unwrap(((ComponentResolver) obj).get(Reflection.getOrCreateKotlinClass(BuildConfigProvider.class), Unit.INSTANCE, new ParametersHolder(new Object[0]))), new DependencyProvider<UrlSubstituter>(Reflection.getOrCreateKotlinClass(UrlSubstituter.class), (ComponentResolver) obj, Unit.INSTANCE), (CoroutineScope) CallResult.unwrap(((ComponentResolver) obj).get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), "singleThreadScope", new ParametersHolder(new Object[0]))));
    }
}
