/*
 * Produces the current custom remote state from local storage each time it is invoked. It decodes
 * the string under its key as CustomRemoteState, using the Json resolved from the component
 * resolver with the Unit key. The outcome then passes through the merge policy.
 * CustomPropertyFactory creates it with CustomMergePolicy and a shared default.
 */
package app.remotestate;

import geomap.CoroutineUtils;

import com.allevan.core.remotestate.models.CustomRemoteState;

import app.install.LocalStorageBackend;
import app.install.StorageKey;
import app.install.UrlSubstituter;

import app.utils.CallResult;
import app.utils.MessageUtils;

import injection.ParametersHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;

import logging.Logger2;

import serialization.codec.Codec;

// Reads the stored value, decodes it and merges it with the default value
public final class CustomProperty extends Lambda implements Function0 {
    public final Object defaultValue;

    public final Function3 mergePolicy;

    public final LocalStorageBackend container;

    public final StorageKey key;

    public CustomProperty(StorageKey key, LocalStorageBackend container, Function3 mergePolicy, Object defaultValue) {
        super(0);
        this.key = key;
        this.container = container;
        this.mergePolicy = mergePolicy;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object invoke() {
        // The key name "@" becomes "project" for the substituter, and any other name is used
        // unchanged.
        String strName = Intrinsics.areEqual(this.key.name(), "@") ? "project" : this.key.name();
        UrlSubstituter urlSubstituter = new UrlSubstituter(strName, this.container);
        // Null means nothing was stored, which yields the default without touching Json.
        String value = this.container.get(this.key);
        Object decoded;
        if (value != null) {
            Codec.DefaultCompanion companion = Codec.Companion;
            Json json = (Json) CallResult.unwrap(CoroutineUtils.componentResolver().get(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));
            try {
                decoded = json.decodeFromString(CoroutineUtils.serializerFor(json.getSerializersModule(), Reflection.typeOf(CustomRemoteState.class)), value);
            } catch (SerializationException e) {
                // A malformed string is logged and the exception rethrown, so it reaches the
                // caller instead of falling back to the default.
                Logger2.error(CoroutineUtils.componentResolver().getLogger(), MessageUtils.concat("String decoding of ", companion.getClass(), " went wrong: ", e.getMessage()), null, new Object[0], 6);
                throw e;
            }
            // A decoder result of null is also replaced by the default.
            if (decoded == null) {
                decoded = this.defaultValue;
            }
        } else {
            decoded = this.defaultValue;
        }
        return this.mergePolicy.invoke(urlSubstituter, this.defaultValue, decoded);
    }
}
