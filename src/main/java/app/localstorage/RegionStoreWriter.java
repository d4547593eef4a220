/*
 * Writes a region-id set to local storage. Each call resolves a Json format, encodes the value
 * with a Set<Integer> serializer, and stores the resulting string under the key.
 */
package app.localstorage;

import app.install.LocalStorageBackend;
import app.install.StorageKey;

import app.utils.CallResult;

import geomap.CoroutineUtils;

import injection.ParametersHolder;

import java.util.Arrays;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;

import resolution.ComponentResolver;

public final class RegionStoreWriter extends Lambda implements Function1 {
    public final LocalStorageBackend container;
    public final StorageKey key;

    public RegionStoreWriter(LocalStorageBackend container, StorageKey key) {
        super(1);
        this.container = container;
        this.key = key;
    }

    @Override
    public final Unit invoke(Object value) {
        ComponentResolver resolver = CoroutineUtils.getResolver();
        Object[] objArr = new Object[0];
        // The format is resolved anew on every write, under the "localStorage" qualifier, rather
        // than kept in a field.
        kotlinx.serialization.StringFormat format = (kotlinx.serialization.StringFormat) CallResult.getOrThrow(resolver.resolve(Reflection.getOrCreateKotlinClass(kotlinx.serialization.json.Json.class), "localStorage", new ParametersHolder(Arrays.copyOf(objArr, objArr.length))));
        kotlinx.serialization.modules.SerializersModule serializersModule = format.getSerializersModule();
        // The value is untyped but must be a set of integers for the Set<Integer> serializer; for
        // example, a set of 3 and 7 encodes to "[3,7]".
        String encoded = format.encodeToString(CoroutineUtils.serializer(serializersModule, Reflection.typeOf(Set.class, KTypeProjection.Companion.invariant(Reflection.typeOf(int.class)))), value);
        // The encoded string is what RegionLocalProperty later reads back and decodes under the
        // same key.
        this.container.put(this.key, encoded);
        return Unit.INSTANCE;
    }
}
