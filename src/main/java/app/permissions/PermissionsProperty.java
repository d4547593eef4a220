/*
 * Reads the stored set of permission strings for one storage key. It fetches the raw string from
 * the backend, decodes it as JSON into a Set of String, and hands the result to a merger function.
 * When nothing is stored, the default value takes the decoded value's place.
 * PermissionPropertyFactory builds it with EmptySet as the default and DefaultValueSelector as the
 * merger. PermissionsPropertyWriter encodes the same type under the same key.
 */
package app.permissions;

import app.install.LocalStorageBackend;
import app.install.StorageKey;
import app.install.UrlSubstituter;
import app.utils.CallResult;
import app.utils.MessageUtils;

import injection.ParametersHolder;

import geomap.CoroutineUtils;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;

import logging.Logger2;

import serialization.codec.Codec;

public final class PermissionsProperty extends Lambda implements Function0 {

    public final Object defaultValue;

    public final StorageKey key;

    public final LocalStorageBackend container;

    public final Function3 merger;

    public PermissionsProperty(StorageKey storageKey, LocalStorageBackend localStorageBackend, Function3 function3, Object obj) {
        super(0);
        this.key = storageKey;
        this.container = localStorageBackend;
        this.merger = function3;
        this.defaultValue = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj;
        StorageKey storageKey = this.key;
        // A scope equal to "@" becomes "project" before the substituter is built; any other scope
        // string is used as it is.
        UrlSubstituter urlSubstituter = new UrlSubstituter(Intrinsics.areEqual(storageKey.scope(), "@") ? "project" : storageKey.scope(), this.container);
        LocalStorageBackend localStorageBackend = this.container;
        Object obj2 = this.defaultValue;
        // A null result means nothing is stored under this key, which gives the default set.
        String str = localStorageBackend.get(storageKey);
        if (str != null) {
            Codec.DefaultCompanion companion = Codec.Companion;
            Json json = (Json) CallResult.unwrap(CoroutineUtils.resolver().resolve(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));
            try {
                KTypeProjection kTypeProjection = KTypeProjection.star;
                // The declared type must stay the same as in PermissionsPropertyWriter, or stored
                // values fail to decode.
                obj = json.decodeFromString(CoroutineUtils.serializer(json.getSerializersModule(), Reflection.typeOf(Set.class, KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)))), str);
            } catch (SerializationException exception) {
                // The failure is logged and rethrown, so a corrupt stored string reaches the
                // caller rather than being replaced by the default.
                Logger2.log(CoroutineUtils.resolver().getLogger(), MessageUtils.buildMessage("String decoding of ", companion.getClass(), " went wrong: ", exception.getMessage()), null, new Object[0], 6);
                throw exception;
            }
        } else {
            obj = null;
        }
        // With nothing stored, the merger receives (substituter, EmptySet, EmptySet). With a
        // stored ["CAMERA"], its third argument is that decoded set.
        return this.merger.invoke(urlSubstituter, obj2, obj == null ? obj2 : obj);
    }
}
