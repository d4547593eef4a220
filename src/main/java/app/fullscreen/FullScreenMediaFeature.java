/*
 * Navigation feature that shows one media item full screen. The navigation layer hands it raw JSON
 * params, and parseParams decodes them into FullScreenMediaData. buildFragment and
 * buildRedirectionHash then take that decoded object. Both build their RedirectionHash from the
 * fixed static feature key plus the media name, so a given request always yields hashes from
 * identical inputs.
 */
package app.fullscreen;

import injection.ParametersHolder;

import androidx.fragment.app.Fragment;

import app.imageservice.ImageService;
import app.utils.CallResult;
import app.utils.MessageUtils;

import kotlinx.serialization.SerializationException;

import resolution.ComponentResolver;

import serialization.codec.Codec;

import com.allevan.lorroren.fullscreenmedia.FullScreenMediaData;
import com.allevan.lorroren.fullscreenmedia.FullScreenMediaLayoutData;
import com.allevan.lorroren.navigation.feature.info.FeatureKey;
import com.allevan.lorroren.navigation.layout.RedirectionHash;

import logging.Logger2;

import fd.FullScreenMediaFragment;

import fj.Intrinsics;
import fj.Reflection;

import geomap.CoroutineUtils;

import java.util.Arrays;

import kotlinx.serialization.json.JsonElement;

import navigation.feature.AbstractFeatureInitializer;

import kotlin.Unit;

/**
 * Feature initializer for "LorroRen.FullScreenMedia". It decodes JSON params into
 * FullScreenMediaData, builds the fragment, and keys redirection hashes by the media name.
 */
public final class FullScreenMediaFeature extends AbstractFeatureInitializer {
    public static final FullScreenMediaFeatureCompanion Companion = new FullScreenMediaFeatureCompanion();
    /**
     * The module's registration, getFeatureKey and every RedirectionHash built here all use this
     * key. Changing the string changes all of them together.
     */
    public static final FeatureKey fullScreenMediaKey = new FeatureKey("LorroRen.FullScreenMedia");
    public final ImageService imageService;

    public static final class FullScreenMediaFeatureCompanion {

    }

    /**
     * Per-instance reference to the static key. It is what getFeatureKey returns.
     */
    public final FeatureKey featureKey = fullScreenMediaKey;

    public FullScreenMediaFeature(ImageService imageService) {
        Intrinsics.e(imageService, "imageService");
        this.imageService = imageService;
    }

    @Override
    public FeatureKey getFeatureKey() {
        return this.featureKey;
    }

    @Override
    public FullScreenMediaData parseParams(JsonElement jsonElement) {
        Intrinsics.e(jsonElement, "params");
        Codec.DefaultCompanion codecCompanion = Codec.Companion;
        ComponentResolver componentResolver = CoroutineUtils.getComponentResolver();
        // Json is resolved through the resolver that CoroutineUtils returns, on every call, with
        // the default qualifier. Its configuration and serializers module therefore come from
        // whatever is registered for Json there.
        kotlinx.serialization.json.Json json = (kotlinx.serialization.json.Json) CallResult.checkResult(componentResolver.get(Reflection.a(kotlinx.serialization.json.Json.class), Unit.INSTANCE, new ParametersHolder((Object[]) Arrays.copyOf(new Object[0], 0))));
        Object decoded;
        try {
            // The FullScreenMediaData serializer is looked up from this Json's own serializers
            // module. Only SerializationException is caught below, so any other failure propagates
            // without the log line.
            decoded = json.decodeFromJsonElement(CoroutineUtils.serializer(json.getSerializersModule(), Reflection.e(FullScreenMediaData.class)), jsonElement);
        } catch (SerializationException exception) {
            // Log the decoding failure, then let it propagate
            Logger2.log(CoroutineUtils.getComponentResolver().getLogger(), MessageUtils.concat("JsonElement decoding of ", codecCompanion.getClass(), " went wrong: ", exception.getMessage()),
                    null, new Object[0], 6);
            throw exception;
        }
        return (FullScreenMediaData) decoded;
    }

    @Override
    public Fragment buildFragment(Object params) throws NoSuchMethodException {
        // Params must be the FullScreenMediaData produced by parseParams. Any other type fails
        // this cast with ClassCastException.
        FullScreenMediaData fullScreenMediaData = (FullScreenMediaData) params;
        Intrinsics.e(fullScreenMediaData, "params");
        // The hash inputs match buildRedirectionHash. For example, name "cover" gives
        // RedirectionHash(fullScreenMediaKey, "cover") here and there, so the fragment and the
        // navigation layer work from the same key and name.
        FullScreenMediaLayoutData fullScreenMediaLayoutData = new FullScreenMediaLayoutData(fullScreenMediaData.name, fullScreenMediaData.analytics, new RedirectionHash(fullScreenMediaKey, fullScreenMediaData.name));
        FullScreenMediaFragment fullScreenMediaFragment = new FullScreenMediaFragment(fullScreenMediaLayoutData);
        return fullScreenMediaFragment;
    }

    @Override
    public RedirectionHash buildRedirectionHash(Object params) {
        // The same cast rule applies as in buildFragment. Only the name feeds the hash, so params
        // that differ only in analytics produce hashes from identical inputs.
        FullScreenMediaData fullScreenMediaData = (FullScreenMediaData) params;
        Intrinsics.e(fullScreenMediaData, "params");
        return new RedirectionHash(fullScreenMediaKey, fullScreenMediaData.name);
    }
}
