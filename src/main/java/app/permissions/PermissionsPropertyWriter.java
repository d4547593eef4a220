/*
 * Writes a set of permission strings for one storage key. It encodes the value as JSON for a Set
 * of String and puts the string into the backend under the key. This is the counterpart of
 * PermissionsProperty's decoding.
 */
package app.permissions;

import app.install.LocalStorageBackend;
import app.install.StorageKey;
import app.utils.CallResult;

import injection.ParametersHolder;

import geomap.CoroutineUtils;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;

import kotlinx.serialization.StringFormat;
import kotlinx.serialization.json.Json;

public final class PermissionsPropertyWriter extends Lambda implements Function1 {

    public final LocalStorageBackend container;

    public final StorageKey key;

    public PermissionsPropertyWriter(LocalStorageBackend localStorageBackend, StorageKey storageKey) {
        super(1);
        this.container = localStorageBackend;
        this.key = storageKey;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The string format is resolved from the app-wide resolver on every write, using the
        // "localStorage" qualifier.
        StringFormat stringFormat = (StringFormat) CallResult.unwrap(CoroutineUtils.resolver().resolve(Reflection.getOrCreateKotlinClass(Json.class), "localStorage", new ParametersHolder(new Object[0])));
        kotlinx.serialization.modules.SerializersModule serializersModule = stringFormat.getSerializersModule();
        KTypeProjection kTypeProjection = KTypeProjection.star;
        // The value is passed uncast, so it must be a set of strings. The serializer type must
        // match the one the reader decodes with.
        this.container.put(this.key, stringFormat.encodeToString(CoroutineUtils.serializer(serializersModule, Reflection.typeOf(Set.class, KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)))), obj));
        return Unit.INSTANCE;
    }
}
