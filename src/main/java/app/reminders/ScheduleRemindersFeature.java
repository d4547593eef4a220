/*
 * Registers the reminders scheduling screen as a navigation feature under the key
 * Event.ScheduleReminders. parseParams turns raw JSON parameters into RemindersData. buildFragment
 * and buildRedirectionHash then take that RemindersData to build the RemindersFragment and its
 * redirection hash, both keyed by the feature key and the analytics screen name. Both builders
 * cast their argument to RemindersData, so callers must pass the parsed object.
 */
package app.reminders;

import androidx.fragment.app.Fragment;

import kotlinx.serialization.SerializationException;

import app.utils.CallResult;
import app.utils.MessageUtils;

import app.reminders2.RemindersFragment;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import com.allevan.event.reminders.RemindersData;
import com.allevan.event.reminders.RemindersLayoutData;
import com.allevan.lorroren.navigation.feature.info.FeatureKey;
import com.allevan.lorroren.navigation.layout.RedirectionHash;

import logging.Logger2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import geomap.CoroutineUtils;

import java.util.Arrays;

import kotlinx.serialization.json.JsonElement;

import navigation.feature.AbstractFeatureInitializer;

import serialization.codec.Codec;

import ti.o_2;

public final class ScheduleRemindersFeature extends AbstractFeatureInitializer {
    @Override
    public final FeatureKey getFeatureKey() {
        return featureKey;
    }

     @Override
    public final Object parseParams(JsonElement jsonElement) {
        Intrinsics.checkNotNullParameter(jsonElement, "params");
        Codec.DefaultCompanion companion = Codec.Companion;
        final ComponentResolver componentResolver = CoroutineUtils.getComponentResolver();
        final Object[] args = new Object[0];
        Object unit = o_2.a;
        // The Json codec is resolved from the component resolver on every call, with an empty
        // parameter list. Its configuration and serializers module therefore come from whatever
        // that resolver has registered.
        final kotlinx.serialization.json.Json jsonCodec = (kotlinx.serialization.json.Json) CallResult.getOrThrow(componentResolver.resolve(Reflection.getOrCreateKotlinClass(kotlinx.serialization.json.Json.class), unit, new ParametersHolder(Arrays.copyOf(args, 0))));
        try {
            // The RemindersData serializer is looked up in the codec's own serializers module. A
            // SerializationException is logged and then rethrown, so the caller still sees the
            // failure.
            return (RemindersData) jsonCodec.decodeFromJsonElement(CoroutineUtils.serializer(jsonCodec.getSerializersModule(), Reflection.typeOf(RemindersData.class)), jsonElement);
        } catch (SerializationException e) {
            Logger2.error(CoroutineUtils.getComponentResolver().getLogger(), MessageUtils.buildMessage("JsonElement decoding of ", companion.getClass(), " went wrong: ", e.getMessage()), null, new Object[0], 6);
            throw e;
        }
    }

    @Override
    public final Fragment buildFragment(Object obj) throws NoSuchMethodException {
        // An argument of another type fails here with a ClassCastException; a null passes the cast
        // and is rejected by the check below.
        RemindersData data = (RemindersData) obj;
        Intrinsics.checkNotNullParameter(data, "params");
        Object fragmentCompanion = RemindersFragment.Companion;
        RemindersData.Analytics analytics = data.analytics;
        // Built from the same key and screen name as buildRedirectionHash uses, so the fragment's
        // hash equals the one returned for the same data.
        RedirectionHash redirectionHash = new RedirectionHash(featureKey, analytics.screenName);
        RemindersLayoutData remindersLayoutData = new RemindersLayoutData(analytics, redirectionHash);
        RemindersFragment remindersFragment = new RemindersFragment(remindersLayoutData);
        return remindersFragment;
    }

    @Override
    public final RedirectionHash buildRedirectionHash(Object obj) {
        RedirectionHash redirectionHash;
        RemindersData data = (RemindersData) obj;
        Intrinsics.checkNotNullParameter(data, "params");
        redirectionHash = new RedirectionHash(featureKey, data.analytics.screenName);
        return redirectionHash;
    }

    public static final class Companion {
    }

    public static final Companion Companion = new Companion();

    public static final FeatureKey FEATURE_KEY = new FeatureKey("Event.ScheduleReminders");

    /**
     * Each instance takes the shared static key, so getFeatureKey returns the same FeatureKey
     * object for every instance.
     */
    public final FeatureKey featureKey = ScheduleRemindersFeature.FEATURE_KEY;

}
