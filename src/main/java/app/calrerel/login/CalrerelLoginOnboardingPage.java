/*
 * Decodes a page's JSON parameters into CalrerelLoginOnboardingData and builds the login page from
 * them. decodeParams fetches a Json instance from the shared resolver and decodes with a
 * serializer looked up in that instance's serializers module. buildLayout then casts the decoded
 * parameters back and hands them, with the page id, to a new LoginFragment. Callers must pass
 * buildLayout a value produced by decodeParams, because its cast accepts only that data type.
 * LOGIN_KEY is the shared key for the page.
 */
package app.calrerel.login;

import geomap.CoroutineUtils;

import app.utils.CallResult;
import app.utils.MessageUtils;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import com.allevan.lorroren.onboarding.pages.OnboardingPageKey;
import com.allevan.ticketing.providers.calrerel.login.data.CalrerelLoginOnboardingData;

import logging.Logger2;

import fj.k;
import fj.y_2;

import java.util.Arrays;

import kotlinx.serialization.json.JsonElement;

import onboarding.OnboardingPageFragment;

import onboarding.feature.BaseLayoutFactory;

import serialization.codec.Codec;

import app.login.LoginFragment;

import ti.o_2;

/**
 * A page allowing a Calrerel user to log in.
 */
public final class CalrerelLoginOnboardingPage extends BaseLayoutFactory {
    @Override
    public Codec decodeParams(JsonElement json) {
        k.e(json, "params");
        Codec.DefaultCompanion companion = Codec.Companion;
        ComponentResolver resolver = CoroutineUtils.getResolver();
        Object[] objArr = new Object[0];
        Object unit = o_2.a;
        // The Json instance is requested with an empty parameter holder, and CallResult.unwrap
        // takes the value out of the resolver's result before the cast.
        kotlinx.serialization.json.Json jsonCodec = (kotlinx.serialization.json.Json) CallResult.unwrap(resolver.get(y_2.a(kotlinx.serialization.json.Json.class), unit,
                new ParametersHolder(Arrays.copyOf(objArr, 0))));
        Object result;
        try {
            result = jsonCodec.decodeFromJsonElement(CoroutineUtils.serializer(jsonCodec.getSerializersModule(), y_2.e(CalrerelLoginOnboardingData.class)),
                    json);
        } catch (kotlinx.serialization.SerializationException e) {
            // A decoding failure is logged with the exception's message and then rethrown
            // unchanged, so callers still receive the original SerializationException.
            Logger2.infos(CoroutineUtils.getResolver().getLogger(),
                    MessageUtils.buildMessage("JsonElement decoding of ", companion.getClass(),
                            " went wrong: ", e.getMessage()), null, new Object[0], 6);
            throw e;
        }
        return (CalrerelLoginOnboardingData) result;
    }

    @Override
    public OnboardingPageFragment buildLayout(Codec parameters, String pageId) throws NoSuchMethodException {
        // A ClassCastException is raised here if the parameters did not come from decodeParams.
        CalrerelLoginOnboardingData data = (CalrerelLoginOnboardingData) parameters;
        k.e(data, "params");
        k.e(pageId, "pageId");
        return new LoginFragment(data, pageId);
    }

    public static final OnboardingPageKey LOGIN_KEY = new OnboardingPageKey("Ticketing.Calrerel.Login", 1);

    public static final class Companion {
    }

    public static final CalrerelLoginOnboardingPage.Companion Companion = new CalrerelLoginOnboardingPage.Companion();
}
