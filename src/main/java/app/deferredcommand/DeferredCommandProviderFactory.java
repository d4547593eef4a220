/*
 * Two-argument function that builds a DeferredCommandStatesProvider for a storage key and backend,
 * with ThirdArgSelector as combiner and an empty set as fallback, so a missing stored value yields
 * an empty set.
 */
package app.deferredcommand;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import app.install.LocalStorageBackend;
import app.install.StorageKey;

import kotlin.collections.EmptySet;

public final class DeferredCommandProviderFactory extends Lambda implements Function2 {
    public DeferredCommandProviderFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object key, Object container) {
        StorageKey storageKey = (StorageKey) key;
        LocalStorageBackend backend = (LocalStorageBackend) container;
        return new DeferredCommandStatesProvider(storageKey, backend, ThirdArgSelector.INSTANCE, EmptySet.INSTANCE);
    }
}
