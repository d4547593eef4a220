/*
 * Each call to c rereads the key from the LocalStorageBackend, so a value stored through
 * StorageSetter shows up on the next read. A missing entry falls back to defaultValue. Otherwise
 * the raw string is decoded as a Set<String> with the Json instance taken from the global
 * resolver. The chosen value, the default and a UrlSubstituter for the key are then handed to the
 * selector, whose result is returned.
 */
package onboarding2;

import serialization.codec.Codec;
import ej.a_2;
import ej.q_2;
import fj.k;
import fj.l_2;
import fj.y_2;
import kotlinx.serialization.SerializationException;
import geomap.CoroutineUtils;
import injection.ParametersHolder;
import java.util.Set;
import kotlinx.serialization.json.Json;
import logging.Logger2;
import app.install.LocalStorageBackend;
import app.install.StorageKey;
import app.install.UrlSubstituter;
import ti.o_2;
import app.utils.CallResult;
import app.utils.MessageUtils;

/**
 * Reads the stored value for the key as a set of strings and passes it through the selector.
 */
public final class OnboardingStateProvider extends l_2 implements a_2 {
    public final LocalStorageBackend container;
    public final StorageKey key;
    public final q_2 selector;
    public final Object defaultValue;

    /**
     * StorageFactory creates one instance per key, with DefaultValueSelector as the selector and
     * the empty set as the default.
     */
    public OnboardingStateProvider(StorageKey key_, LocalStorageBackend container_, q_2 selector_, Object defaultValue_) {
        super(0);
        key = key_;
        container = container_;
        selector = selector_;
        defaultValue = defaultValue_;
    }

    @Override
    public Object c() {
        // A key named "@" is renamed to "project" only for the substituter's scope name; the
        // storage lookup below still uses the original key.
        String keyName = (k.a(key.getName(), "@")) ? "project" : key.getName();
        UrlSubstituter substituter = new UrlSubstituter(keyName, container);

        String rawValue = container.get(key);
        Object value;
        if (rawValue == null) {
            value = defaultValue;
        } else {
            // Used only to name a class in the error message, for example "String decoding of
            // <class> went wrong: <reason>".
            Codec.DefaultCompanion jsonTransform = Codec.Companion;
            // This lookup passes o_2.a, whereas StorageSetter resolves its Json under
            // "localStorage".
            Json codec = (Json) CallResult.requireValue(CoroutineUtils.getResolver().get(
                    y_2.a(Json.class), o_2.a, new ParametersHolder(new Object[0])));
            // Decode the value as a set of strings
            try {
                value = codec.decodeFromString(CoroutineUtils.serializer(
                                codec.getSerializersModule(),
                                y_2.f(Set.class, kotlin.reflect.KTypeProjection.invariant(y_2.e(String.class))))
                        , rawValue);
            } catch (SerializationException e) {
                // Logs the failure and rethrows it, so a malformed stored string makes c throw
                // instead of returning the default.
                Logger2.log(CoroutineUtils.getResolver().getLogger(), MessageUtils.buildMessage("String decoding of ", jsonTransform.getClass(), " went wrong: ", e.getMessage()), null, new Object[0], 6);
                throw e;
            }
            // A null decode result gets the same default as a missing entry.
            value = value == null ? defaultValue : value;
        }

        // Invoke the selector to determine the final value
        return selector.g(substituter, defaultValue, value);
    }
}
