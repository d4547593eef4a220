/*
 * Feature initializer for the sample screen, keyed by KEY. parseParams turns a JSON element into
 * SampleData, buildFragment wraps that data in a SampleFragment, and buildRedirectionHash derives
 * the hash passed along with it. The Object-typed overrides cast their argument to SampleData, so
 * they expect values produced by parseParams.
 */
package app.meldavan;

import androidx.fragment.app.Fragment;

import serialization.codec.Codec;

import com.allevan.lorroren.navigation.feature.info.FeatureKey;
import com.allevan.lorroren.navigation.layout.RedirectionHash;
import com.allevan.lorroren.sample.SampleData;
import com.allevan.lorroren.sample.SampleLayoutData;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import navigation.feature.AbstractFeatureInitializer;

import geomap.CoroutineUtils;

import app.utils.CallResult;
import app.utils.MessageUtils;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

import logging.Logger2;

import samplelayout.SampleFragment;

import java.util.Arrays;

public final class MeldaVan extends AbstractFeatureInitializer {

    public static final MeldaVanCompanion Companion = new MeldaVanCompanion();
    public static final FeatureKey KEY = new FeatureKey("LorroRen.Sample");
    public final FeatureKey featureKey = KEY;

    /**
     * The hash text is imageName, one space, then text; for imageName "cat" and text "Hi" it is
     * "cat Hi" under KEY.
     */
    public static RedirectionHash buildRedirectionHash(SampleData sampleData) {
        Intrinsics.checkNotNullParameter(sampleData, "params");
        return new RedirectionHash(KEY, sampleData.imageName + " " + sampleData.text);
    }

    @Override
    public final FeatureKey getFeatureKey() {
        return this.featureKey;
    }

    @Override
    public final Object parseParams(JsonElement jsonElement) {
        Intrinsics.checkNotNullParameter(jsonElement, "params");
        Codec.DefaultCompanion codecCompanion = Codec.Companion;
        // The Json instance comes from the shared resolver rather than a constructor argument, so
        // parsing depends on Json being available from that resolver.
        ComponentResolver resolver = CoroutineUtils.getResolver();
        Json json = (Json) CallResult.unwrap(resolver.get(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
        Object decoded;
        try {
            // The serializer is looked up in the Json instance's serializers module for the
            // SampleData type.
            decoded = json.decodeFromJsonElement(CoroutineUtils.serializer(json.getSerializersModule(), Reflection.typeOf(SampleData.class)), jsonElement);
        } catch (SerializationException exception) {
            Logger2.logError(CoroutineUtils.getResolver().getLogger(), MessageUtils.concat("JsonElement decoding of ", codecCompanion.getClass(), " went wrong: ", exception.getMessage()),
                    null, new Object[0], 6);
            // The error is logged and then rethrown, so callers still see the
            // SerializationException.
            throw exception;
        }
        return (SampleData) decoded;
    }

    @Override
    public final Fragment buildFragment(Object obj) throws NoSuchMethodException {
        SampleData sampleData = (SampleData) obj;
        Intrinsics.checkNotNullParameter(sampleData, "params");
        Object fragmentCompanion = SampleFragment.Companion;
        // The fragment gets the same redirection hash that buildRedirectionHash(Object) returns
        // for this data.
        return new SampleFragment(new SampleLayoutData(sampleData.text, sampleData.imageName, buildRedirectionHash(sampleData)));
    }

    @Override
    public final RedirectionHash buildRedirectionHash(Object obj) {
        // A non-SampleData argument fails here with ClassCastException.
        return buildRedirectionHash((SampleData) obj);
    }

    public static final class MeldaVanCompanion {
    }
}
