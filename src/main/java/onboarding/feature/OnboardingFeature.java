/*
 * Initializes the onboarding feature for navigation. parseParams decodes raw JSON into
 * OnboardingFeatureData; buildFragment turns that data into an onboarding context and asks the
 * resolver for a host that supplies the fragment; buildRedirectionHash derives the feature's
 * redirection hash from the same data. Both builders cast their argument to OnboardingFeatureData,
 * so they expect the object parseParams returned.
 */
package onboarding.feature;

import androidx.fragment.app.Fragment;

import app.utils.MessageUtils;
import app.utils.CallResult;

import kotlinx.serialization.SerializationException;

import com.allevan.lorroren.navigation.feature.info.FeatureKey;
import com.allevan.lorroren.navigation.layout.RedirectionHash;
import com.allevan.lorroren.onboarding.OnboardingContext;
import com.allevan.lorroren.onboarding.initializers.OnboardingFeatureData;

import resolution.ComponentResolver;

import geomap.CoroutineUtils;

import injection.ParametersHolder;

import kotlinx.serialization.json.Json;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.json.JsonElement;

import logging.Logger2;

import navigation.feature.AbstractFeatureInitializer;
import navigation.feature.FeatureInitializerException;

import onboarding2.OnboardingHost;

import serialization.codec.Codec;

public final class OnboardingFeature extends AbstractFeatureInitializer {
    /**
     * Shared key for every instance: the constructor copies it into featureKey, and both
     * redirection hashes use it.
     */
    public static final FeatureKey FEATURE_KEY = new FeatureKey("LorroRen.Onboarding");

    public static final Companion Companion = new Companion();

    public final ComponentResolver resolver;
    public final FeatureKey featureKey;

    public OnboardingFeature(ComponentResolver componentResolver) {
        Intrinsics.checkNotNullParameter(componentResolver, "resolver");
        this.resolver = componentResolver;
        this.featureKey = OnboardingFeature.FEATURE_KEY;
    }

    @Override // navigation.feature.AbstractFeatureInitializer
    public final FeatureKey getFeatureKey() {
        return this.featureKey;
    }

    @Override // navigation.feature.AbstractFeatureInitializer
    public final Object parseParams(JsonElement jsonElement) {
        Codec.DefaultCompanion defaultCompanion = Codec.Companion;
        Intrinsics.checkNotNullParameter(jsonElement, "params");
        // The Json instance comes from the global resolver on each parse, not from the injected
        // resolver field.
        Json jsonCodec = (Json) CallResult.unwrap(CoroutineUtils.getResolver().resolve(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder()));
        try {
            return jsonCodec.decodeFromJsonElement(CoroutineUtils.serializer(jsonCodec.getSerializersModule(), Reflection.typeOf(OnboardingFeatureData.class)), jsonElement);
        } catch (SerializationException e) {
            // The failure is logged and rethrown, so the caller still receives the
            // SerializationException.
            Logger2.log(CoroutineUtils.getResolver().getLogger(), MessageUtils.buildMessage("JsonElement decoding of ", defaultCompanion.getClass(), " went wrong: ", e.getMessage()), null, new Object[0], 6);
            throw e;
        }
    }

    @Override // navigation.feature.AbstractFeatureInitializer
    public final Fragment buildFragment(Object paramsAny) throws FeatureInitializerException.UnsupportedParametersException {
        OnboardingFeatureData onboardingFeatureData = (OnboardingFeatureData) paramsAny;
        Intrinsics.checkNotNullParameter(onboardingFeatureData, "params");
        // The redirection id and page list come straight from the decoded data, and the same key
        // and id make the hash that buildRedirectionHash returns.
        OnboardingContext onboardingContext = new OnboardingContext(new RedirectionHash(OnboardingFeature.FEATURE_KEY, onboardingFeatureData.redirectionId), onboardingFeatureData.pages, null);

        // The context reaches the host through the parameters holder, and the resolution result's
        // value may be null.
        OnboardingHost onboardingHost = (OnboardingHost) this.resolver.resolve(Reflection.getOrCreateKotlinClass(OnboardingHost.class), Unit.INSTANCE, new ParametersHolder(onboardingContext)).value;
        Fragment fragment;
        // When no host is resolved or it yields no fragment, the data is re-encoded to JSON and
        // reported as unsupported parameters instead of returning null.
        if (onboardingHost == null || (fragment = onboardingHost.getFragmentManager()) == null) {
            throw new FeatureInitializerException.UnsupportedParametersException(Codec.Codecs.toJsonElement(onboardingFeatureData));
        } else {
            return fragment;
        }
    }

    @Override // navigation.feature.AbstractFeatureInitializer
    public final RedirectionHash buildRedirectionHash(Object paramsAny) {
        // Builds only the hash without resolving a host, so it cannot fail for lack of one.
        OnboardingFeatureData onboardingFeatureData = (OnboardingFeatureData) paramsAny;
        Intrinsics.checkNotNullParameter(onboardingFeatureData, "params");
        return new RedirectionHash(OnboardingFeature.FEATURE_KEY, onboardingFeatureData.redirectionId);
    }

    public static final class Companion {}
}
