/*
 * Turns the JSON parameters of the "Maps.GeoMap" feature into a map screen. parseParams decodes
 * the JSON into GeoMapData using the Json codec taken from the resolver. buildFragment derives a
 * RedirectionHash from that data and packs everything into a GeoMapLayoutData. It launches a
 * coroutine on the handler's scope that stores the layout under the hash, then returns a
 * GeoMapFragment keyed by the same hash. buildRedirectionHash and buildFragment both go through
 * createRedirectionHash, so equal parameters always give the same key.
 */
package app.geomap;

import androidx.fragment.app.Fragment;

import app.install.UrlSubstituter;

import app.utils.CallResult;
import app.utils.MessageUtils;

import com.allevan.lorroren.color.Color;
import com.allevan.lorroren.filtering.FilteringInfo;
import com.allevan.lorroren.navigation.feature.info.FeatureInfo;
import com.allevan.lorroren.navigation.feature.info.FeatureKey;
import com.allevan.lorroren.navigation.layout.RedirectionHash;
import com.allevan.maps.geomap.GeoMapData;
import com.allevan.maps.geomap.GeoMapLayoutData;
import com.allevan.maps.geomap.data.MapData;

import logging.Logger2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.json.Json;

import geomap.CoroutineUtils;
import geomap.GeoMapFragment;

import java.util.Arrays;

import kotlinx.coroutines.internal.ContextScope;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.JsonElement;

import navigation.feature.AbstractFeatureInitializer;


import serialization.codec.Codec;

import kotlin.Unit;

import coroutines.CoroutineBuilders;

import kotlinx.coroutines.CoroutineScope;

import injection.ParametersHolder;

import resolution.ComponentResolver;

public final class GeoMapFeatureHandler extends AbstractFeatureInitializer {
    public static final Companion Companion = new Companion();
    /**
     * Shared by every instance; every hash this class builds carries this key.
     */
    public static final FeatureKey FEATURE_KEY = new FeatureKey("Maps.GeoMap");
    public final UrlSubstituter layoutData;
    public final CoroutineScope scope;
    public final FeatureKey featureKey;

    public static final class Companion {
    }

    public GeoMapFeatureHandler(UrlSubstituter urlSubstituter, ContextScope contextScope) {
        this.layoutData = urlSubstituter;
        this.scope = contextScope;
        this.featureKey = FEATURE_KEY;
    }

    @Override
    public final FeatureKey getFeatureKey() {
        return this.featureKey;
    }

    @Override
    public final Object parseParams(JsonElement params) {
        Intrinsics.checkNotNullParameter(params, "params");
        Codec.DefaultCompanion defaultCompanion = Codec.Companion;
        ComponentResolver componentResolver = CoroutineUtils.getComponentResolver();
        Object[] objArr = new Object[0];
        // The codec is fetched on every call rather than held in a field, so parsing always uses
        // whatever Json the global resolver returns at that moment.
        Json jsonCodec = (Json) CallResult.getOrThrow(componentResolver.get(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(objArr, 0))));
        try {
            return (GeoMapData) jsonCodec.decodeFromJsonElement(CoroutineUtils.serializerFor(jsonCodec.getSerializersModule(), Reflection.typeOf(GeoMapData.class)), params);
        } catch (SerializationException e) {
            // A decoding failure is logged and then the same exception is rethrown, so callers
            // still see the failure rather than a null result.
            Logger2.info(CoroutineUtils.getComponentResolver().getLogger(), MessageUtils.buildMessage("JsonElement decoding of ", defaultCompanion.getClass(), " went wrong: ", e.getMessage()), null, new Object[0], 6);
            throw e;
        }
    }

    @Override
    public final Fragment buildFragment(Object obj) throws NoSuchMethodException {
        GeoMapData params = (GeoMapData) obj;
        Intrinsics.checkNotNullParameter(params, "params");
        // The hash is computed first because the stored layout and the returned fragment must
        // share this one key.
        RedirectionHash redirectionHash = createRedirectionHash(params);
        MapData mapData = params.mapData;
        String str = params.title;
        Color color = params.color;
        boolean enabled = params.enabled;
        FilteringInfo filteringInfo = params.filteringInfo;
        JsonElement jsonElement = Codec.Codecs.toJsonElement(params);
        FeatureKey featureKey = FEATURE_KEY;
        // The params are re-encoded to JSON so the layout carries the feature key together with
        // its own parameters.
        FeatureInfo featureInfo = new FeatureInfo(featureKey, jsonElement, null);
        GeoMapLayoutData.Search.Companion.getClass();
        GeoMapData.Search search = params.search;
        GeoMapLayoutData.Search search2 = null;
        // Search is optional: when absent, the layout's search stays null; otherwise only its text
        // is carried over.
        if (search != null) {
            search2 = new GeoMapLayoutData.Search(search.text);
        }
        GeoMapData.Analytics analytics = params.analytics;
        GeoMapLayoutData geoMapLayoutData = new GeoMapLayoutData(mapData, search2, str, color, enabled, filteringInfo, featureInfo, analytics, redirectionHash);
        final LayoutRegistration layoutRegistration = new LayoutRegistration(this, redirectionHash, geoMapLayoutData, null);
        // The store write is launched on this handler's scope, and the fragment is returned
        // without waiting for the launched job.
        CoroutineBuilders.launch(this.scope, null, 0, layoutRegistration, 3);
        // The fragment receives only the hash, the same key the layout was stored under.
        return new GeoMapFragment(redirectionHash);
    }

    @Override
    public final RedirectionHash buildRedirectionHash(Object params) {
        return createRedirectionHash((GeoMapData) params);
    }

    public static RedirectionHash createRedirectionHash(GeoMapData params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String analyticsName = params.analytics.screenName;
        String title = params.title;
        // analytics must be non-null here, while a null title adds nothing; for example,
        // screenName "Map" with title "Parks" gives "MapParks", and with a null title gives "Map".
        String hashValue = analyticsName + (title == null ? "" : title);
        FeatureKey myFeatureKey = FEATURE_KEY;
        return new RedirectionHash(myFeatureKey, hashValue);
    }
}
