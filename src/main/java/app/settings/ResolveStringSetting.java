/*
 * Reads one String setting. It labels a UrlSubstituter from the key's name and decodes any stored
 * text with the String serializer of the resolved Json instance. It returns what the resolver
 * function makes of the substituter, the default and the value. Absent text or a decoded null
 * falls back to defaultValue. A SerializationException is logged and rethrown before the resolver
 * function runs.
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

public final class ResolveStringSetting extends Lambda implements Function0 {

    public final StorageKey source;

    public final LocalStorageBackend storage;

    public final Function3<UrlSubstituter, Object, Object, Object> resolver;

    public final Object defaultValue;

    public ResolveStringSetting(StorageKey source, LocalStorageBackend storage,
            Function3<UrlSubstituter, Object, Object, Object> resolver, Object defaultValue) {
        super(0);
        this.source = source;
        this.storage = storage;
        this.resolver = resolver;
        this.defaultValue = defaultValue;
    }

    /**
     * The actual lambda implementation
     */
    @Override
    public final Object invoke() {
        // The key name "@" becomes the label "project"; other names, for example "lang", pass
        // through unchanged.
        UrlSubstituter substitution = new UrlSubstituter(Intrinsics.areEqual(source.name(), "@") ? "project" : source.name(), storage);
        String serializedValue = storage.get(source);
        Object value;
        if (serializedValue != null) {
            Codec.DefaultCompanion companion = Codec.Companion;
            // This lookup happens only when text is stored, and it uses the Unit argument that the
            // Json singleton is bound with.
            Json jsonCodec = (Json) CallResult.unwrap(CoroutineUtils.current().get(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));
            try {
                Object newInstance = jsonCodec.decodeFromString(CoroutineUtils.serializerOf(jsonCodec.getSerializersModule(), Reflection.c(String.class)), serializedValue);
                value = newInstance == null ? defaultValue : newInstance;
            } catch (SerializationException e) {
                // The log message names the class of Codec.Companion and carries the exception
                // text.
                Logger2.log(CoroutineUtils.current().defaultContext(), MessageUtils.buildMessage("String decoding of ", companion.getClass(), " went wrong: ", e.getMessage()), null, new Object[0], 6);
                throw e;
            }
        } else {
            // With no stored text, the resolver receives defaultValue in both of its last two
            // arguments.
            value = defaultValue;
        }
        // The resolver function takes the retrieved value and can transform it
        return resolver.invoke(substitution, defaultValue, value);
    }
}
