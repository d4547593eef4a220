/*
 * Zero-argument function that reads one setting. It builds a UrlSubstituter labelled from the
 * key's name, reads the stored text, and decodes it with the Json instance from the resolver. It
 * then passes the substituter, the default and the chosen value to the resolver function, whose
 * return value is the result. A missing entry or a decoded null yields the default. A decoding
 * failure is logged and rethrown, so the resolver function is not called.
 */
package app.settings;

import com.allevan.pelvalia.localstorage.PelvaliaState;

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

/**
 * Resolves a setting from local storage with a resolver function.
 */
public final class ResolveObjectSetting extends Lambda implements Function0 {

    public final StorageKey source;

    public final LocalStorageBackend storage;

    /**
     * Called last with (substituter, defaultValue, value); its return value becomes the result of
     * invoke.
     */
    public final Function3<UrlSubstituter, Object, Object, Object> resolver;

    public final Object defaultValue;

    public ResolveObjectSetting(StorageKey source, LocalStorageBackend storage,
            Function3<UrlSubstituter, Object, Object, Object> resolver, Object defaultValue) {
        super(0);
        this.source = source;
        this.storage = storage;
        this.resolver = resolver;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object invoke() {
        // A key named "@" labels the substituter "project". Any other name, for example "theme",
        // is used as is.
        UrlSubstituter substitution = new UrlSubstituter(Intrinsics.areEqual(source.name(), "@") ? "project" : source.name(), storage);
        String serializedValue = storage.get(source);
        Object value;
        if (serializedValue != null) {
            Codec.DefaultCompanion companion = Codec.Companion;
            // Json is resolved only when text is stored. The Unit argument matches the Json
            // singleton bound in CoreModuleAssembly.
            Json jsonCodec = (Json) CallResult.unwrap(CoroutineUtils.current().get(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));
            try {
                // Stored text is decoded as PelvaliaState, the same serializer SaveObjectSetting
                // encodes with.
                Object newInstance = jsonCodec.decodeFromString(CoroutineUtils.serializerOf(jsonCodec.getSerializersModule(), Reflection.e(PelvaliaState.class)), serializedValue);
                // A decoded null is replaced by defaultValue, so value is null only if
                // defaultValue is.
                value = newInstance == null ? defaultValue : newInstance;
            } catch (SerializationException e) {
                Logger2.log(CoroutineUtils.current().defaultContext(), MessageUtils.buildMessage("String decoding of ", companion.getClass(), " went wrong: ", e.getMessage()), null, new Object[0], 6);
                throw e;
            }
        } else {
            // With nothing stored, value and defaultValue are the same object when the resolver
            // sees them.
            value = defaultValue;
        }
        // The resolver function takes the retrieved value and can transform it
        return resolver.invoke(substitution, defaultValue, value);
    }
}
