/*
 * Feature entry point for editorial pages under a fixed feature key. parseParams decodes JSON
 * parameters into EditorialPageData using the Json codec resolved from the service scope.
 * buildFragment maps the page's file name to a URI through the repository. It then builds an
 * EditorialPageFragment from that URI, the page analytics and a redirection hash of feature key
 * plus file name.
 */
package app.editorial;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.editorial.page.EditorialPageFragment;
import app.utils.CallResult;
import app.utils.MessageUtils;

import com.allevan.lorroren.editorial.EditorialPageData;
import com.allevan.lorroren.editorial.EditorialPageLayoutData;
import com.allevan.lorroren.editorial.repository.EditorialPageRepository;
import com.allevan.lorroren.navigation.feature.info.FeatureKey;
import com.allevan.lorroren.navigation.layout.RedirectionHash;

import kotlinx.serialization.SerializationException;

import injection.ParametersHolder;
import resolution.ComponentResolver;

import navigation.feature.AbstractFeatureInitializer;
import navigation.feature.FeatureInitializerException;

import geomap.CoroutineUtils;

import java.util.Arrays;

import kotlinx.serialization.json.Json;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.json.JsonElement;

import logging.Logger2;

import serialization.codec.Codec;

public final class EditorialPageFeature extends AbstractFeatureInitializer {
    public static final Companion Companion = new Companion();
    /**
     * Shared by getFeatureKey, both redirection hashes and the module's registration, so changing
     * it changes all of them.
     */
    public static final FeatureKey FEATURE_KEY = new FeatureKey("LorroRen.EditorialPage");
    public final EditorialPageRepository repository;
    public final FeatureKey featureKey;

    public static final class Companion {
    }

    public EditorialPageFeature(EditorialPageRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        this.featureKey = FEATURE_KEY;
    }

    @Override
    public final Fragment buildFragment(Object obj) throws NoSuchMethodException, FeatureInitializerException.UnsupportedParametersException {
        Uri resolveUri;
        EditorialPageData editorialPageData = (EditorialPageData) obj;
        Intrinsics.checkNotNullParameter(editorialPageData, "params");
        EditorialPageRepository editorialPageRepository = this.repository;
        String fileName = editorialPageData.fileName;
        resolveUri = editorialPageRepository.resolveUri(fileName);
        // A null URI means the repository could not resolve the file; no fragment is built, and
        // the params, re-encoded as JSON, travel in the thrown exception.
        if (resolveUri != null) {
            String uri = resolveUri.toString();
            Intrinsics.checkNotNullExpressionValue(uri, "fileUri.toString()");
            // Built from the same key and file name as in buildRedirectionHash.
            RedirectionHash redirectionHash = new RedirectionHash(FEATURE_KEY, fileName);
            EditorialPageData.Analytics analytics = editorialPageData.analytics;
            return new EditorialPageFragment(new EditorialPageLayoutData(uri, analytics, redirectionHash));
        }
        throw new FeatureInitializerException.UnsupportedParametersException(Codec.Codecs.toJsonElement(editorialPageData));
    }

    @Override
    public final FeatureKey getFeatureKey() {
        return this.featureKey;
    }

    @Override
    public final RedirectionHash buildRedirectionHash(Object obj) {
        EditorialPageData editorialPageData = (EditorialPageData) obj;
        Intrinsics.checkNotNullParameter(editorialPageData, "params");
        // Needs no repository lookup, so a hash can be made even for a file that buildFragment
        // would reject.
        return new RedirectionHash(FEATURE_KEY, editorialPageData.fileName);
    }

    @Override
    public final Object parseParams(JsonElement jsonElement) {
        Intrinsics.checkNotNullParameter(jsonElement, "params");
        Codec.DefaultCompanion defaultCompanion = Codec.Companion;
        ComponentResolver resolver = CoroutineUtils.getServiceScope();
        Object[] noArgs = new Object[0];
        // The codec is resolved on every call rather than kept in a field.
        Json jsonCodec = (Json) CallResult.unwrap(resolver.resolve(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder((Object[]) Arrays.copyOf(noArgs, noArgs.length))));
        try {
            // The serializer comes from the codec's own serializers module, so custom serializers
            // registered there apply.
            return (EditorialPageData) jsonCodec.decodeFromJsonElement(CoroutineUtils.serializerFor(jsonCodec.getSerializersModule(), Reflection.typeOf(EditorialPageData.class)), jsonElement);
        } catch (SerializationException e) {
            Logger2.log(CoroutineUtils.getServiceScope().getLogger(), MessageUtils.concat("JsonElement decoding of ", defaultCompanion.getClass(), " went wrong: ", e.getMessage()), null, new Object[0], 6);
            // After logging, the original exception is rethrown unchanged, so callers still see
            // the SerializationException.
            throw e;
        }
    }
}
