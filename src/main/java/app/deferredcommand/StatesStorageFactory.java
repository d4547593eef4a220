/*
 * Singleton two-argument function that turns a storage key and backend into a
 * LocalStorageStatesAccessor for the write side of DeferredCommandStorage's delegate; the accessor
 * takes the backend first, so the arguments are swapped when passed on.
 */
package app.deferredcommand;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import app.install.LocalStorageBackend;
import app.install.StorageKey;

public final class StatesStorageFactory extends Lambda implements Function2 {
    public static final StatesStorageFactory INSTANCE = new StatesStorageFactory();

    public StatesStorageFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object key, Object container) {
        StorageKey storageKey = (StorageKey) key;
        LocalStorageBackend backend = (LocalStorageBackend) container;
        return new LocalStorageStatesAccessor(backend, storageKey);
    }
}
