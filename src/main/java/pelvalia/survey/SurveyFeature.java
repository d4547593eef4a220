/*
 * A navigable survey feature that turns JSON navigation parameters into SurveyData and opens a web
 * view fragment showing the survey page. decodeParams runs first and produces the SurveyData
 * object. createFragment and getRedirectionHash then cast their argument back to SurveyData, so
 * they depend on that earlier step. The page URL passes through the Translator-based localisation
 * and then the UrlSubstituter before the fragment sees it. The redirection hash is built from the
 * untouched URL, so both hash-producing paths agree. The registration condition is handed to
 * FeatureBase, which decides availability.
 */
package pelvalia.survey;

import androidx.fragment.app.Fragment;

import app.install.UrlSubstituter;
import app.localization.Translator;
import app.utils.CallResult;
import app.utils.MessageUtils;
import app.utils.ProjectSwitchingMapper;

import kotlinx.serialization.SerializationException;

import com.allevan.lorroren.navigation.feature.info.FeatureKey;
import com.allevan.lorroren.navigation.layout.RedirectionHash;
import com.allevan.pelvalia.registration.PelvaliaRegisteredCondition;
import com.allevan.pelvalia.survey.SurveyData;
import com.allevan.pelvalia.survey.SurveyWebViewLayoutData;

import logging.Logger2;

import features.FeatureBase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.json.Json;

import geomap.CoroutineUtils;

import java.util.Arrays;

import kotlinx.serialization.json.JsonElement;

import injection.ParametersHolder;

import navigation.feature.FeatureInitializerProvider;

import serialization.codec.Codec;

import survey.SurveyWebViewFragment;

import kotlin.Unit;

public final class SurveyFeature extends FeatureBase {

    public final UrlSubstituter localStorage;
    public final Translator settings;
    public final FeatureKey featureKey;

    @Override
    public final FeatureKey getFeatureKey() {
        return featureKey;
    }

    /**
     * featureKey is always set to the static surveyFeatureKey, whatever the caller passes.
     */
    public SurveyFeature(FeatureInitializerProvider initializerProvider, PelvaliaRegisteredCondition condition, Translator settings, UrlSubstituter localStorage) {
        super(initializerProvider, condition);
        this.settings = settings;
        this.localStorage = localStorage;
        this.featureKey = surveyFeatureKey;
    }

    @Override
    public final Object decodeParams(JsonElement params) {
        Intrinsics.checkNotNullParameter(params, "params");
        Codec.DefaultCompanion companion = Codec.Companion;
        // Json is resolved from CoroutineUtils.current() on each call rather than injected, so a
        // decoder must be bound in that context.
        Json json = (Json) CallResult.unwrap(CoroutineUtils.current().resolveInstance(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
        try {
            // Only SerializationException is caught. A failure is logged and then rethrown
            // unchanged, so callers still see the error.
            return (SurveyData) json.decodeFromJsonElement(CoroutineUtils.serializerOf(json.getSerializersModule(), Reflection.typeOf(SurveyData.class)), params);
        } catch (SerializationException exception) {
            Logger2.log(CoroutineUtils.current().getLogger(), MessageUtils.buildMessage("JsonElement decoding of ", companion.getClass(), " went wrong: ", exception.getMessage()), null, new Object[0], 6);
            throw exception;
        }
    }

    @Override
    public final Fragment createFragment(Object params) throws NoSuchMethodException {
        // A params value that is not SurveyData throws ClassCastException here, before the null
        // check runs.
        SurveyData data = (SurveyData) params;
        Intrinsics.checkNotNullParameter(data, "params");

        // Localisation runs before substitution, so the substituter acts on the already localised
        // URL. Swapping the two steps changes what gets substituted.
        String modifiedUrl = ProjectSwitchingMapper.localize(this.settings, data.url);
        String substitutedUrl = this.localStorage.substitute(modifiedUrl);
        // The hash uses the original data.url, not substitutedUrl, so it equals what
        // getRedirectionHash returns for the same params.
        RedirectionHash redirectionHash = new RedirectionHash(surveyFeatureKey, data.url);
        SurveyData.Analytics analytics = data.analytics;
        SurveyWebViewLayoutData layoutData = new SurveyWebViewLayoutData(substitutedUrl, analytics, redirectionHash);
        return new SurveyWebViewFragment(layoutData);
    }

    @Override
    public final RedirectionHash getRedirectionHash(Object params) {
        SurveyData data = (SurveyData) params;
        Intrinsics.checkNotNullParameter(data, "params");
        // Two surveys with the same URL produce equal hash inputs, whatever their analytics.
        return new RedirectionHash(surveyFeatureKey, data.url);
    }

    /**
     * An empty holder; SurveyModule reads it only to make the JVM initialise this class.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    /**
     * The key string under which SurveyModule registers this feature and that every redirection
     * hash carries.
     */
    public static final FeatureKey surveyFeatureKey = new FeatureKey("Pelvalia.Survey");
}
