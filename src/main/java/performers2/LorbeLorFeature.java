/*
 * Decodes a JSON element into LorbeLorData, then builds this feature's fragment and redirection
 * hash from it under the key "Event.LorbeLor". parseParams has to run first, because
 * createFragment and getRedirectionHash cast their argument to LorbeLorData. Both of them build
 * the hash from the feature key and the item id, so the hash inside the fragment and the one
 * returned for the same data are built from identical inputs.
 */
package performers2;

import androidx.fragment.app.Fragment;

import geomap.CoroutineUtils;

import serialization.codec.Codec;

import com.allevan.event.performers.LorbeLorData;
import com.allevan.event.performers.LorbeLorLayoutData;
import com.allevan.lorroren.navigation.feature.info.FeatureKey;
import com.allevan.lorroren.navigation.layout.RedirectionHash;

import injection.ParametersHolder;

import kotlinx.serialization.SerializationException;

import resolution.ComponentResolver;

import kotlinx.serialization.json.Json;

import jvmsupport.ClassRefs;

import kotlinx.serialization.json.JsonElement;

import logging.Logger2;

import navigation.feature.AbstractFeatureInitializer;
import navigation.feature.DecodedFeatureInitializer;

import lorbelor.LorbeLorFragment;

import qualifiers.NoQualifier;

import app.utils.CallResult;
import app.utils.MessageUtils;

public final class LorbeLorFeature extends DecodedFeatureInitializer {
    public static final Companion Companion = new Companion();
    public static final FeatureKey FEATURE_KEY = new FeatureKey("Event.LorbeLor");
    public final FeatureKey featureKey = LorbeLorFeature.FEATURE_KEY;

    public static final class Companion {
    }

    @Override
    public final FeatureKey getFeatureKey() {
        return this.featureKey;
    }

    @Override
    public final Object parseParams(JsonElement params) {
        Codec.DefaultCompanion defaultCompanion = Codec.Companion;
        ComponentResolver resolver = CoroutineUtils.getResolver();
        // The Json instance comes from the shared resolver, so decoding uses its serializers
        // module; getOrThrow raises if it cannot be resolved.
        Json codec = (Json) CallResult.getOrThrow(resolver.resolve(ClassRefs.of(Json.class), NoQualifier.INSTANCE, new ParametersHolder(new Object[0])));
        Object decoded;
        try {
            decoded = codec.decodeFromJsonElement(CoroutineUtils.serializerFor(codec.getSerializersModule(), ClassRefs.typeOf(LorbeLorData.class)), params);
        } catch (SerializationException e) {
            // A decode failure is logged first and then rethrown, so callers still receive the
            // SerializationException.
            Logger2.logError(CoroutineUtils.getResolver().getLogger(), MessageUtils.buildMessage("JsonElement decoding of ", defaultCompanion.getClass(), " went wrong: ", e.getMessage()), null, new Object[0], 6);
            throw e;
        }
        return (LorbeLorData) decoded;
    }

    @Override
    public final Fragment createFragment(Object params) throws NoSuchMethodException {
        // Params must be the LorbeLorData returned by parseParams, or the cast fails.
        LorbeLorData data = (LorbeLorData) params;
        // The display fields are copied one-to-one into the layout data, in the constructor's
        // order, so reordering them here would swap values between fields.
        return new LorbeLorFragment(new LorbeLorLayoutData(data.imageUrl, data.id, data.name, data.genre, data.tags, data.description, data.reduceDescription, new RedirectionHash(LorbeLorFeature.FEATURE_KEY, data.id)));
    }

    @Override
    public final RedirectionHash getRedirectionHash(Object params) {
        LorbeLorData data = (LorbeLorData) params;
        return new RedirectionHash(LorbeLorFeature.FEATURE_KEY, data.id);
    }
}
