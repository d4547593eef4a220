/*
 * Stores the push token. Each call resolves a Json codec qualified by "localStorage", encodes the
 * value with the String serializer and puts the result under its key in the backend.
 */
package app.notification.repository;

import kotlinx.serialization.StringFormat;

import geomap.CoroutineUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import kotlinx.serialization.json.Json;

import java.util.Arrays;

import app.install.LocalStorageBackend;
import app.install.StorageKey;

import injection.ParametersHolder;

import kotlin.Unit;

import app.utils.CallResult;

public final class TokenSaver extends Lambda implements Function1 {
    public final LocalStorageBackend $this_invoke;
    public final StorageKey $this_invoke$1;

    public TokenSaver(LocalStorageBackend localStorageBackend, StorageKey storageKey) {
        super(1);
        this.$this_invoke = localStorageBackend;
        this.$this_invoke$1 = storageKey;
    }

    @Override
    public final Unit invoke(Object str) {
        String encodeToString;
        Object[] objArr = new Object[0];
        StringFormat codec = (StringFormat) CallResult.unwrap(CoroutineUtils.getComponentResolver().resolve(Reflection.getOrCreateKotlinClass(Json.class), "localStorage", new ParametersHolder(Arrays.copyOf(objArr, 0))));
        // Example: the token abc is stored as the five characters "abc", quotes included, which is
        // the form TokenLoader decodes.
        encodeToString = codec.encodeToString(CoroutineUtils.serializerFor(codec.getSerializersModule(), Reflection.c(String.class)), str);
        // Nothing is written if encoding throws, because put runs only after it.
        this.$this_invoke.put(this.$this_invoke$1, encodeToString);
        return Unit.INSTANCE;
    }
}
