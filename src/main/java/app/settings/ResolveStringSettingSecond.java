/*
 * Zero-argument reader for a String setting. It derives a UrlSubstituter label from the storage
 * key and looks up the stored text. When text exists, it decodes it with the String serializer of
 * the Json instance from the resolver. The resolver function then receives the substituter, the
 * default and the chosen value. An empty entry or a decoded null gives the default, and a
 * SerializationException stops the call after logging.
 */
package app.settings;

import app.install.LocalStorageBackend;
import app.install.StorageKey;
import app.install.UrlSubstituter;
import app.utils.CallResult;
import app.utils.MessageUtils;

import kotlinx.serialization.SerializationException;

import injection.ParametersHolder;
import serialization.codec.Codec;
import logging.Logger2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;
import fj.Reflection;
import kotlinx.serialization.json.Json;
import geomap.CoroutineUtils;
import kotlin.Unit;

public final class ResolveStringSettingSecond extends Lambda implements Function0 {

    public final StorageKey source;

    public final LocalStorageBackend storage;

    public final Function3<UrlSubstituter, Object, Object, Object> resolver;

    public final Object defaultValue;

    public ResolveStringSettingSecond(StorageKey source, LocalStorageBackend storage,
            Function3<UrlSubstituter, Object, Object, Object> resolver, Object defaultValue) {
        super(0);
        this.source = source;
        this.storage = storage;
        this.resolver = resolver;
        this.defaultValue = defaultValue;
    }

    /**
     * The actual body of the lambda function.
     *
     * @return the result from applying the `resolver` function to the parameters
     */
    @Override
    public final Object invoke() {
        // The name "@" is swapped for "project"; a key named "mode" stays "mode".
        UrlSubstituter substitution = new UrlSubstituter(Intrinsics.areEqual(source.name(), "@") ? "project" : source.name(), storage);
        String serializedValue = storage.get(source);
        Object value;
        if (serializedValue != null) {
            Codec.DefaultCompanion companion = Codec.Companion;
            // Json is fetched only when stored text exists. The Unit argument matches the
            // singleton Json binding in CoreModuleAssembly.
            Json jsonCodec = (Json) CallResult.unwrap(CoroutineUtils.current().get(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));
            try {
                Object newInstance = jsonCodec.decodeFromString(CoroutineUtils.serializerOf(jsonCodec.getSerializersModule(), Reflection.c(String.class)), serializedValue);
                // A null decode result falls back to defaultValue instead of reaching the resolver
                // as null.
                value = newInstance == null ? defaultValue : newInstance;
            } catch (SerializationException e) {
                // after logs an error message and rethrows the exception
                Logger2.log(CoroutineUtils.current().defaultContext(), MessageUtils.buildMessage("String decoding of ", companion.getClass(), " went wrong: ", e.getMessage()), null, new Object[0], 6);
                throw e;
            }
        } else {
            // Absent text skips decoding, so no Json lookup and no logging happen on this path.
            value = defaultValue;
        }
        // The resolver function takes the retrieved value and can transform it
        return resolver.invoke(substitution, defaultValue, value);
    }
}
