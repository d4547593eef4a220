/*
 * Registers the schedule-item detail screen with the navigation layer under one fixed feature key.
 * parseParams turns incoming JSON into a ScheduleItemDetailData, using the Json instance resolved
 * from the component resolver. buildFragment and buildRedirectionHash then take that decoded
 * value, passed as Object, and build the fragment or its redirection hash. Both builders make the
 * hash the same way, from the feature key and the item id as a string, so the hash inside a
 * fragment's layout data matches the one buildRedirectionHash returns for the same params.
 */
package app.scheduledetail;

import androidx.fragment.app.Fragment;

import serialization.codec.Codec;

import com.allevan.event.scheduleItem.ui.scheduledetail.ScheduleItemDetailData;
import com.allevan.event.scheduleItem.ui.scheduledetail.ScheduleItemDetailLayoutData;
import com.allevan.lorroren.navigation.feature.info.FeatureKey;
import com.allevan.lorroren.navigation.layout.RedirectionHash;

import geomap.CoroutineUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.Arrays;

import kotlinx.serialization.json.Json;

import kotlinx.serialization.json.JsonElement;

import kotlin.Unit;

import logging.Logger2;

import navigation.feature.AbstractFeatureInitializer;

import injection.ParametersHolder;

import kotlinx.serialization.SerializationException;

import app.utils.CallResult;
import app.utils.MessageUtils;

public final class ScheduleItemDetailFeature extends AbstractFeatureInitializer {
    public static final class ScheduleItemDetailCompanion {
    }

    public final FeatureKey key;
    /**
     * Shared by every instance and by both builders, so changing this string changes every
     * redirection hash this feature produces.
     */
    public static final FeatureKey FEATURE_KEY = new FeatureKey("Event.ScheduleItemDetail");
    public static final ScheduleItemDetailCompanion Companion = new ScheduleItemDetailCompanion();

    public ScheduleItemDetailFeature() {
        this.key = FEATURE_KEY;
    }

    @Override
    public final FeatureKey getFeatureKey() {
        return this.key;
    }

    @Override
    public final Object parseParams(final JsonElement params) {
        Intrinsics.checkNotNullParameter(params, "params");
        final Codec.DefaultCompanion companion = Codec.Companion;
        // Json is resolved from the component resolver on each call instead of being cached, so
        // that format's settings decide how the params are read.
        final Json format = (Json) CallResult.unwrap(CoroutineUtils.componentResolver().resolve(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
        Object decoded;
        try {
            // The serializer is looked up by type in the resolved format's own serializers module,
            // so any registrations that module holds apply to the decode.
            decoded = format.decodeFromJsonElement(CoroutineUtils.serializerFor(format.getSerializersModule(), Reflection.typeOf(ScheduleItemDetailData.class)), params);
        } catch (SerializationException e) {
            // Decoding failures are logged at level 6 and then rethrown unchanged, so callers
            // still receive the original SerializationException.
            final var logger = CoroutineUtils.componentResolver().logger();
            final var message = MessageUtils.buildMessage("JsonElement decoding of ", companion.getClass(), " went wrong: ", e.getMessage());
            Logger2.log(logger, message, null, new Object[0], 6);
            throw e;
        }
        return (ScheduleItemDetailData) decoded;
    }

    @Override
    public final Fragment buildFragment(final Object value) throws NoSuchMethodException {
        // The cast throws ClassCastException if value is not a ScheduleItemDetailData, so callers
        // must pass what parseParams returned.
        final ScheduleItemDetailData params = (ScheduleItemDetailData) value;
        Intrinsics.checkNotNullParameter(params, "params");
        // The hash pairs the feature key with the id as text; for example, a scheduleItemId of 42
        // gives the key with the string 42.
        return new ScheduleItemDetailFragment(new ScheduleItemDetailLayoutData(params.scheduleItemId, params.myScheduleEditingInfo, params.stageDetailIcon, params.analytics, new RedirectionHash(FEATURE_KEY, String.valueOf(params.scheduleItemId))));
    }

    @Override
    public final RedirectionHash buildRedirectionHash(final Object value) {
        final ScheduleItemDetailData params = (ScheduleItemDetailData) value;
        Intrinsics.checkNotNullParameter(params, "params");
        // Built exactly as the hash inside buildFragment's layout data, from the same key and id
        // string.
        return new RedirectionHash(FEATURE_KEY, String.valueOf(params.scheduleItemId));
    }
}
