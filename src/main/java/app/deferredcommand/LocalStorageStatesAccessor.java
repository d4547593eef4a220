package app.deferredcommand;

import androidx.activity.result.c_2;

import app.di.registry.ParametersHolder;
import app.di.resolution.ComponentResolver;
import app.install.LocalStorageBackend;
import app.install.StorageKey;
import app.utils.CallResult;

import bm.l_2;

import com.allevan.core.deferredcommand.DeferredCommandState;

import ej.Function1;

import fj.Lambda;
import fj.Reflection;

import geomap.CoroutineUtils;

import java.util.Arrays;
import java.util.Set;

import ti.Unit;

/**
 * Writes a state set to the backend under the key, encoded as a string.
 */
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
        // The format is resolved on every write, with the "localStorage" qualifier.
        l_2 format = (l_2) CallResult.unwrap(resolver.resolve(Reflection.a(fm.a_2.class), "localStorage",
                new ParametersHolder(Arrays.copyOf(parameters, 0))));
        c_2 serializersModule = format.a();
        // The serializer type, a Set of DeferredCommandState, matches the one the provider decodes
        // with.
        String encoded = format.c(CoroutineUtils.serializer(serializersModule,
                Reflection.f(Set.class, mj.n.a_2.a(Reflection.e(DeferredCommandState.class)))), states);
        // Overwrites any value already stored under this key.
        storage.set(key, encoded);
        return Unit.INSTANCE;
    }
}
