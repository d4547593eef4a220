/*
 * Reads one String setting from local storage and passes it through the resolver function. Stored
 * text is decoded with the String serializer of the resolved Json instance. Missing text or a
 * decoded null is replaced by defaultValue, and a decoding failure is logged and rethrown.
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

public final class ResolveStringSettingAlt extends Lambda implements Function0{

    public final StorageKey source;

    public final LocalStorageBackend storage;

    public final Function3<UrlSubstituter, Object, Object, Object> resolver;

    public final Object defaultValue;

    public ResolveStringSettingAlt(StorageKey source, LocalStorageBackend storage,
            Function3<UrlSubstituter, Object, Object, Object> resolver, Object defaultValue) {
        super(0);
        this.source = source;
        this.storage = storage;
        this.resolver = resolver;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object invoke() {
        // A key named "@" yields a substituter labelled "project"; a key named "region" keeps
        // "region".
        UrlSubstituter substitution = new UrlSubstituter(Intrinsics.areEqual(source.name(), "@") ? "project" : source.name(), storage);
        String serializedValue = storage.get(source);
        Object value;
        // Check if a raw value has been stored
        if (serializedValue != null) {
            Codec.DefaultCompanion companion = Codec.Companion;
            // Get the Json codec
            Json jsonCodec = (Json) CallResult.unwrap(CoroutineUtils.current().get(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));
            try {
                // Using the Json codec to deserialize the serialized value to the expected type (String)
                Object newInstance = jsonCodec.decodeFromString(CoroutineUtils.serializerOf(jsonCodec.getSerializersModule(), Reflection.c(String.class)), serializedValue);
                // A null result from decoding is replaced by defaultValue, so value is null only
                // if defaultValue is.
                value = newInstance == null ? defaultValue : newInstance;
            } catch (SerializationException e) {
                // The failure is logged with the class of Codec.Companion and the exception text,
                // then rethrown. The stored text is left as it was and the resolver is not called.
                Logger2.log(CoroutineUtils.current().defaultContext(), MessageUtils.buildMessage("String decoding of ", companion.getClass(), " went wrong: ", e.getMessage()), null, new Object[0], 6);
                throw e;
            }
        } else {
            value = defaultValue;
        }
        // The resolver receives defaultValue separately from value. When nothing was stored, both
        // arguments are the same object.
        return resolver.invoke(substitution, defaultValue, value);
    }
}
