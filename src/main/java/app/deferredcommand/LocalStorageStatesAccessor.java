/*
 * Writer for one storage key: it encodes a set of DeferredCommandState as a string, using the Json
 * bound under the "localStorage" qualifier, and puts it into the backend. StatesStorageFactory
 * creates it from a key and a backend.
 */
package app.deferredcommand;

import kotlinx.serialization.modules.SerializersModule;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.install.LocalStorageBackend;
import app.install.StorageKey;
import app.utils.CallResult;

import kotlinx.serialization.StringFormat;

import com.allevan.core.deferredcommand.DeferredCommandState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import geomap.CoroutineUtils;

import java.util.Arrays;
import java.util.Set;

import kotlin.Unit;

public final class LocalStorageStatesAccessor extends Lambda implements Function1 {
    public final LocalStorageBackend storage;
    public final StorageKey key;

    public LocalStorageStatesAccessor(LocalStorageBackend storage, StorageKey key) {
        super(1);
        this.storage = storage;
        this.key = key;
    }

    @Override
    public final Object invoke(Object states) {
        ComponentResolver resolver = CoroutineUtils.getResolver();
        Object[] parameters = new Object[0];
        // The Json is resolved on every call rather than cached, and is used only through its
        // StringFormat interface.
        StringFormat format = (StringFormat) CallResult.unwrap(resolver.resolve(Reflection.a(kotlinx.serialization.json.Json.class), "localStorage",
                new ParametersHolder(Arrays.copyOf(parameters, 0))));
        SerializersModule serializersModule = format.getSerializersModule();
        String encoded = format.encodeToString(CoroutineUtils.serializer(serializersModule,
                Reflection.f(Set.class, kotlin.reflect.KTypeProjection.invariant(Reflection.e(DeferredCommandState.class)))), states);
        // The encoded set is put under the key in one call, and Unit is returned as the function's
        // result.
        storage.put(key, encoded);
        return Unit.INSTANCE;
    }
}
