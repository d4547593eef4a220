/*
 * Defines the navigation feature keyed "Maps.LocationDetail". parseParams decodes a JSON element
 * into LocationDetailData. buildFragment and buildRedirectionHash then turn those decoded params
 * into a LocationDetailFragment and a RedirectionHash. Both build methods cast their Object
 * argument straight to LocationDetailData, so callers must pass the value parseParams returned.
 */
package app.maps.locationdetail;

import androidx.fragment.app.Fragment;

import app.locationdetail.LocationDetailFragment;

import app.utils.CallResult;

import app.utils.MessageUtils;

import com.allevan.lorroren.navigation.feature.info.FeatureKey;

import com.allevan.lorroren.navigation.layout.RedirectionHash;

import com.allevan.maps.locationdetail.LocationDetailData;

import com.allevan.maps.locationdetail.LocationDetailLayoutData;

import geomap.CoroutineUtils;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import java.util.Arrays;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.json.JsonElement;

import logging.Logger2;

import navigation.feature.AbstractFeatureInitializer;

import kotlinx.serialization.SerializationException;

import serialization.codec.Codec;

import kotlinx.serialization.json.Json;

public final class LocationDetailFeature extends AbstractFeatureInitializer {
    public static final Companion Companion = new Companion();
    public static final FeatureKey FEATURE_KEY = new FeatureKey("Maps.LocationDetail");
    /**
     * Instance copy of the shared static key, which getFeatureKey returns; every instance reports
     * the same key.
     */
    public final FeatureKey key = FEATURE_KEY;

    @Override
    public final FeatureKey getFeatureKey() {
        return this.key;
    }

    @Override
    public final Object parseParams(JsonElement params) {
        Intrinsics.checkNotNullParameter(params, "params");
        Codec.DefaultCompanion codecCompanion = Codec.Companion;
        ComponentResolver resolver = CoroutineUtils.getResolver();
        // The Json instance is looked up from the global resolver on each call; getOrThrow throws
        // if it cannot be resolved, before any decoding starts.
        Json json = (Json) CallResult.getOrThrow(resolver.resolve(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
        try {
            // The serializer is built from the Json instance's own serializers module, so
            // contextual or polymorphic registrations on that instance apply to
            // LocationDetailData.
            return (LocationDetailData) json.decodeFromJsonElement(CoroutineUtils.serializerOf(json.getSerializersModule(), Reflection.typeOf(LocationDetailData.class)), params);
        } catch (SerializationException e) {
            // The log message names the class of Codec.Companion together with the exception text;
            // the exception is then rethrown, so callers still see the decoding failure.
            Logger2.log(CoroutineUtils.getResolver().getLogger(), MessageUtils.buildMessage("JsonElement decoding of ", codecCompanion.getClass(), " went wrong: ", e.getMessage()), null, new Object[0], 6);
            throw e;
        }
    }

    @Override
    public final Fragment buildFragment(Object rawParams) throws NoSuchMethodException {
        LocationDetailData locationDetailData = (LocationDetailData) rawParams;
        Intrinsics.checkNotNullParameter(locationDetailData, "params");
        Object companion = LocationDetailFragment.Companion;
        FeatureKey featureKey = FEATURE_KEY;
        String locationId = locationDetailData.locationId;
        // The hash pairs the feature key with the location id, matching what buildRedirectionHash
        // produces for the same params.
        RedirectionHash redirectionHash = new RedirectionHash(featureKey, locationId);
        // The layout data carries the location id, the analytics value from the params and the
        // hash built just above.
        LocationDetailLayoutData layoutData = new LocationDetailLayoutData(locationId, locationDetailData.analytics, redirectionHash);
        return new LocationDetailFragment(layoutData);
    }

    @Override
    public final RedirectionHash buildRedirectionHash(Object rawParams) {
        LocationDetailData locationDetailData = (LocationDetailData) rawParams;
        Intrinsics.checkNotNullParameter(locationDetailData, "params");
        // Hash only; unlike buildFragment, no layout data or fragment is created.
        return new RedirectionHash(FEATURE_KEY, locationDetailData.locationId);
    }

    public static final class Companion {
    }
}
