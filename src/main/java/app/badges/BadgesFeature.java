/*
 * Registers the badges screen as a navigable feature under one fixed key. decodeParams turns raw
 * JSON parameters into BadgesData. createFragment and getRedirectionHash then take that decoded
 * value back as a plain Object and cast it, so callers must pass them the output of decodeParams.
 * The JSON codec is fetched from the component resolver on every decode and is not held in a
 * field. The fragment's layout data and the redirection hash are both built from FEATURE_KEY and
 * the data's URL.
 */
package app.badges;

import androidx.fragment.app.Fragment;

import app.badges2.BadgesFragment;

import app.utils.CallResult;

import app.utils.MessageUtils;

import com.allevan.lorroren.navigation.feature.info.FeatureKey;
import com.allevan.lorroren.navigation.layout.RedirectionHash;
import com.allevan.pelvalia.badges.initializer.BadgesData;
import com.allevan.pelvalia.badges.initializer.BadgesLayoutData;
import com.allevan.pelvalia.registration.PelvaliaRegisteredCondition;

import resolution.ComponentResolver;

import kotlin.Unit;

import kotlinx.serialization.SerializationException;

import features.FeatureBase;

import geomap.CoroutineUtils;

import injection.ParametersHolder;

import java.util.Arrays;

import kotlinx.serialization.json.Json;

import kotlinx.serialization.json.JsonElement;

import logging.Logger2;

import navigation.feature.FeatureInitializerProvider;

import reflection.TypeLookup;

import serialization.codec.Codec;

public final class BadgesFeature extends FeatureBase {
    public static final Companion Companion = new Companion();
    /**
     * One key is used by getFeatureKey, createFragment and getRedirectionHash; the instance field
     * featureKey only mirrors it.
     */
    public static final FeatureKey FEATURE_KEY = new FeatureKey("Pelvalia.Badges");
    public final FeatureKey featureKey = BadgesFeature.FEATURE_KEY;

    public BadgesFeature(FeatureInitializerProvider initializerProvider, PelvaliaRegisteredCondition isRegisteredQuery) {
        super(initializerProvider, isRegisteredQuery);
    }

    @Override
    public final FeatureKey getFeatureKey() {
        return featureKey;
    }

    // Decodes the feature parameters into BadgesData with the injected JSON codec.
    @Override
    public final Object decodeParams(JsonElement params) {
        Codec.DefaultCompanion codecCompanion = Codec.Companion;
        ComponentResolver resolver = CoroutineUtils.getResolver();
        Object[] parameters = new Object[0];
        Unit qualifier = Unit.INSTANCE;
        // Resolves the Json instance with Unit as the qualifier and an empty parameter list, then
        // unwraps the resolver's result.
        Json codec = (Json) CallResult.unwrap(resolver.resolve(TypeLookup.classOf(Json.class), qualifier,
                new ParametersHolder(Arrays.copyOf(parameters, 0))));
        Object decoded;
        try {
            decoded = codec.decodeFromJsonElement(CoroutineUtils.serializer(codec.getSerializersModule(), TypeLookup.typeOf(BadgesData.class)),
                    params);
        } catch (SerializationException e) {
            // The log message names the class of Codec.Companion, not BadgesData, and the same
            // SerializationException is rethrown, so callers still see the decoding failure.
            Logger2.log(CoroutineUtils.getResolver().getLogger(),
                    MessageUtils.concat("JsonElement decoding of ", codecCompanion.getClass(), " went wrong: ", e.getMessage()),
                    null, new Object[0], 6);
            throw e;
        }
        return (BadgesData) decoded;
    }

    @Override
    public final Fragment createFragment(Object params) throws NoSuchMethodException {
        // Throws ClassCastException unless params is the BadgesData produced by decodeParams.
        BadgesData data = (BadgesData) params;
        Object fragmentCompanion = BadgesFragment.Companion;
        FeatureKey key = BadgesFeature.FEATURE_KEY;
        String url = data.getUrl();
        // The same URL goes into both the hash and the layout data, so the fragment and
        // getRedirectionHash agree for the same params.
        RedirectionHash hash = new RedirectionHash(key, url);
        BadgesData.Analytics analytics = data.getAnalytics();
        BadgesLayoutData layoutData = new BadgesLayoutData(analytics, url, hash);
        return new BadgesFragment(layoutData);
    }

    @Override
    public final RedirectionHash getRedirectionHash(Object params) {
        BadgesData data = (BadgesData) params;
        return new RedirectionHash(FEATURE_KEY, data.getUrl());
    }

    public static final class Companion {}
}
