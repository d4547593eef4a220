/*
 * Zero-argument loader that reads the stored JSON for one storage key, decodes it into a set of
 * DeferredCommandState and passes the result through a combiner. A missing stored string or a null
 * decoded value falls back to the configured fallback, while malformed JSON is logged and
 * rethrown. DeferredCommandProviderFactory builds it with ThirdArgSelector and an empty set.
 */
package app.deferredcommand;

import kotlinx.serialization.modules.SerializersModule;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.install.LocalStorageBackend;
import app.install.StorageKey;
import app.install.UrlSubstituter;
import serialization.codec.Codec;
import logging.Logger2;
import app.utils.CallResult;
import app.utils.MessageUtils;

import kotlinx.serialization.SerializationException;

import com.allevan.core.deferredcommand.DeferredCommandState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import geomap.CoroutineUtils;

import java.util.Arrays;
import java.util.Set;

import kotlin.Unit;

public final class DeferredCommandStatesProvider extends Lambda implements Function0 {
    public final StorageKey key;
    public final LocalStorageBackend container;
    /**
     * Called with the substituter, the fallback and the loaded states; its result is what invoke
     * returns.
     */
    public final Function3 combiner;
    public final Object fallback;

    public DeferredCommandStatesProvider(StorageKey key, LocalStorageBackend container, Function3 combiner,
            Object fallback) {
        super(0);
        this.key = key;
        this.container = container;
        this.combiner = combiner;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke() {
        StorageKey storageKey = key;
        // The "@" key stands for the project scope.
        String name = Intrinsics.areEqual(storageKey.getKey(), "@") ? "project" : storageKey.getKey();
        LocalStorageBackend backend = container;
        // The substituter is built from the display name, so a key of "@" yields one named
        // "project"; it is only handed to the combiner, not used for reading.
        UrlSubstituter urlSubstituter = new UrlSubstituter(name, backend);
        String stored = backend.get(storageKey);
        Object fallback = this.fallback;
        Object states;
        if (stored != null) {
            Codec.DefaultCompanion codec = Codec.Companion;
            ComponentResolver resolver = CoroutineUtils.getResolver();
            Object[] parameters = new Object[0];
            Unit noQualifier = Unit.INSTANCE;
            // The Json used here is resolved with no qualifier, unlike the "localStorage"
            // qualifier used for encoding in LocalStorageStatesAccessor.
            kotlinx.serialization.json.Json json = (kotlinx.serialization.json.Json) CallResult.unwrap(resolver.resolve(Reflection.a(kotlinx.serialization.json.Json.class), noQualifier,
                    new ParametersHolder(Arrays.copyOf(parameters, 0))));
            try {
                SerializersModule serializersModule = json.getSerializersModule();
                states = json.decodeFromString(CoroutineUtils.serializer(serializersModule,
                        Reflection.f(Set.class, kotlin.reflect.KTypeProjection.invariant(Reflection.e(DeferredCommandState.class)))), stored);
            } catch (SerializationException exception) {
                Logger2.log(CoroutineUtils.getResolver().getLogger(),
                        MessageUtils.concat("String decoding of ", codec.getClass(), " went wrong: ",
                                exception.getMessage()),
                        null, new Object[0], 6);
                // Rethrowing sends a corrupt stored value to the caller instead of falling back to
                // the fallback value.
                throw exception;
            }
            if (states == null) {
                states = fallback;
            }
        } else {
            states = fallback;
        }
        // With ThirdArgSelector as combiner, the result is simply the decoded states or the
        // fallback.
        return combiner.invoke(urlSubstituter, fallback, states);
    }
}
