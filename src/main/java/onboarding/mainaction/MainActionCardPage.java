/*
 * Builds the onboarding page for the main action card. decodeParams turns a JSON element into
 * MainActionCardData, using the Json instance resolved from the dependency resolver. buildLayout
 * wraps that data and the page id in an OnboardingMainCardFragment. KEY identifies this page type.
 */
package onboarding.mainaction;

import app.onboarding.OnboardingMainCardFragment;

import app.utils.ContentArchiveOpener;
import app.utils.MessageUtils;

import kotlinx.serialization.SerializationException;

import com.allevan.lorroren.onboarding.maincard.MainActionCardData;
import com.allevan.lorroren.onboarding.pages.OnboardingPageKey;

import logging.Logger2;

import fj.Intrinsics;
import fj.Reflection;

import kotlinx.serialization.json.Json;

import geomap.CoroutineUtils;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import java.util.Arrays;

import kotlinx.serialization.json.JsonElement;

import onboarding.OnboardingPageFragment;

import onboarding.feature.BaseLayoutFactory;

import serialization.codec.Codec;

import kotlin.Unit;

public final class MainActionCardPage extends BaseLayoutFactory {
    public static final Companion Companion = new Companion();
    public static final OnboardingPageKey KEY = new OnboardingPageKey("LorroRen.OnboardingPage.MainActionCard", 1);

    @Override // onboarding.feature.BaseLayoutFactory
    public OnboardingPageFragment buildLayout(Codec codec, String pageId) throws NoSuchMethodException {
        Intrinsics.e(codec, "params");
        Intrinsics.e(pageId, "pageId");
        // The codec must be the MainActionCardData that decodeParams produced. Any other Codec
        // type throws a ClassCastException here.
        return new OnboardingMainCardFragment((MainActionCardData) codec, pageId);
    }

    @Override
    public Codec decodeParams(JsonElement jsonElement) {
        Intrinsics.e(jsonElement, "params");
        Codec.DefaultCompanion codecCompanion = Codec.Companion;
        ComponentResolver resolver = CoroutineUtils.getResolver();
        Json json = (Json) ContentArchiveOpener.requireValue(resolver.resolve(Reflection.a(Json.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
        try {
            // Decoding uses a serializer for MainActionCardData, obtained from the serializers
            // module of the resolved Json instance.
            return (MainActionCardData) json.decodeFromJsonElement(CoroutineUtils.serializer(json.getSerializersModule(), Reflection.e(MainActionCardData.class)), jsonElement);
        } catch (SerializationException e) {
            // Decoding failures are logged through the resolver's logger and then rethrown
            // unchanged, so callers still receive the SerializationException. Other exception
            // types are not caught here.
            Logger2.log(CoroutineUtils.getResolver().getLogger(), MessageUtils.buildMessage("JsonElement decoding of ", codecCompanion.getClass(), " went wrong: ", e.getMessage()), null, new Object[0], 6);
            throw e;
        }
    }

    public static final class Companion {
    }
}
