/*
 * Coroutine body that saves one GeoMapLayoutData into the GeoMap layout store under its
 * RedirectionHash; GeoMapFeatureHandler.buildFragment creates and launches it. invoke builds a
 * fresh copy through create and runs invokeSuspend. invokeSuspend has no suspension points and
 * finishes in one pass. The store is rebuilt from the handler's UrlSubstituter project context on
 * every run.
 */
package app.geomap;

import app.install.StoreAdapter;

import app.utils.ProjectSwitchingMapper;

import com.allevan.lorroren.navigation.layout.RedirectionHash;
import com.allevan.maps.geomap.GeoMapLayoutData;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import geomap.CoroutineUtils;
import geomap.GeoMapLayoutStore;

import java.util.Map;

import kotlin.reflect.KProperty;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.allevan.maps.geomap.GeoMapInitializer$layoutForParams$1", f = "GeoMapInitializer.kt", l = {}, m = "invokeSuspend")
public final class LayoutRegistration extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GeoMapFeatureHandler handler;
    public final RedirectionHash hash;
    public final GeoMapLayoutData layoutData;

    public LayoutRegistration(GeoMapFeatureHandler geoMapFeatureHandler, RedirectionHash redirectionHash, GeoMapLayoutData geoMapLayoutData, Continuation<? super LayoutRegistration> continuation) {
        super(2, (Continuation) continuation);
        this.handler = geoMapFeatureHandler;
        this.hash = redirectionHash;
        this.layoutData = geoMapLayoutData;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per invocation keeps the handler, hash and layout of one launch apart
        // from any other.
        return ((LayoutRegistration) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LayoutRegistration(this.handler, this.hash, this.layoutData, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        StoreAdapter storeAdapter = ProjectSwitchingMapper.toAdapter(this.handler.layoutData.projectContext);
        // The store wraps a new StoreAdapter around the adapter mapped from the project context.
        GeoMapLayoutStore geoMapLayoutStore = new GeoMapLayoutStore(new StoreAdapter(storeAdapter));
        RedirectionHash redirectionHash = this.hash;
        Intrinsics.checkNotNullParameter(redirectionHash, "key");
        GeoMapLayoutData layoutData = this.layoutData;
        Intrinsics.checkNotNullParameter(layoutData, "value");
        KProperty<Object>[] kPropertyArr = GeoMapLayoutStore.properties;
        // Reads the stored map, adds the pair with MapsKt.plus, and sets the result back. plus
        // yields a new map in which an entry with the same hash is replaced: for example, {A→x}
        // plus (A, y) gives {A→y}, while {A→x} plus (B, z) gives {A→x, B→z}.
        geoMapLayoutStore.dataProperty.getValue(geoMapLayoutStore, kPropertyArr[0]).set(MapsKt.plus((Map) geoMapLayoutStore.dataProperty.getValue(geoMapLayoutStore, kPropertyArr[0]).get(), new Pair<>(redirectionHash, layoutData)));
        return Unit.INSTANCE;
    }
}
