/*
 * Reads the stored widget-collection layout map for one storage key. It fetches the raw string
 * from the backend, decodes it as JSON into a map from RedirectionHash to
 * WidgetCollectionLayoutData, and hands the result to a merger function. When nothing is stored,
 * the default value takes the decoded value's place. LayoutPropertyFactory builds it with an empty
 * map as the default and LayoutValueSelector as the merger. LayoutPropertyWriter encodes the same
 * type under the same key.
 */
package app.injection;

import app.install.LocalStorageBackend;
import app.install.StorageKey;
import app.install.UrlSubstituter;

import injection.ParametersHolder;
import geomap.CoroutineUtils;
import logging.Logger2;
import serialization.codec.Codec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;

import app.utils.CallResult;
import app.utils.MessageUtils;

import com.allevan.lorroren.navigation.layout.RedirectionHash;
import com.allevan.lorroren.widgets.WidgetCollectionLayoutData;

public final class LayoutProperty extends Lambda implements Function0 {

    public final Object defaultValue;

    public final StorageKey key;

    public final LocalStorageBackend container;

    public final Function3 merger;

    public LayoutProperty(StorageKey storageKey, LocalStorageBackend localStorageBackend, Function3 function3, Object obj) {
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
        // A scope equal to "@" becomes "project" before the UrlSubstituter is built; any other
        // scope string is passed through unchanged.
        UrlSubstituter urlSubstituter = new UrlSubstituter(Intrinsics.areEqual(storageKey.scope(), "@") ? "project" : storageKey.scope(), this.container);
        LocalStorageBackend localStorageBackend = this.container;
        Object obj2 = this.defaultValue;
        // A null result means nothing is stored under this key. Any non-null string goes to the
        // decoder, even one that is not valid JSON.
        String str = localStorageBackend.get(storageKey);
        if (str != null) {
            Codec.DefaultCompanion companion = Codec.Companion;
            // The Json instance is resolved on every read, with Unit as the qualifier argument;
            // the writer resolves its format with the "localStorage" qualifier instead.
            Json json = (Json) CallResult.unwrap(CoroutineUtils.resolver().resolve(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));
            try {
                KTypeProjection kTypeProjection = KTypeProjection.star;
                obj = json.decodeFromString(CoroutineUtils.serializer(json.getSerializersModule(), Reflection.typeOf(java.util.Map.class, KTypeProjection.Companion.invariant(Reflection.typeOf(RedirectionHash.class)), KTypeProjection.Companion.invariant(Reflection.typeOf(WidgetCollectionLayoutData.class)))), str);
            } catch (SerializationException exception) {
                // The failure is logged through Logger2 and then rethrown, so a corrupt stored
                // string reaches the caller as an exception rather than falling back to the
                // default.
                Logger2.log(CoroutineUtils.resolver().getLogger(), MessageUtils.buildMessage("String decoding of ", companion.getClass(), " went wrong: ", exception.getMessage()), null, new Object[0], 6);
                throw exception;
            }
        } else {
            obj = null;
        }
        // The merger receives the substituter, the default, and the decoded value, or the default
        // again when nothing was stored. For example, with an empty store it gets (substituter,
        // emptyMap, emptyMap).
        return this.merger.invoke(urlSubstituter, obj2, obj == null ? obj2 : obj);
    }
}
