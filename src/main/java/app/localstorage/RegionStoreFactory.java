/*
 * Builds the writer for a region property from a storage key and backend; LocationSettings hands
 * its shared instance to the delegate.
 */
package app.localstorage;

import app.install.LocalStorageBackend;
import app.install.StorageKey;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegionStoreFactory extends Lambda<RegionStoreWriter> implements Function2<StorageKey, LocalStorageBackend, RegionStoreWriter> {
    public static final RegionStoreFactory INSTANCE = new RegionStoreFactory();

    public RegionStoreFactory() {
        super(2);
    }

    @Override
    public final RegionStoreWriter invoke(StorageKey key, LocalStorageBackend container) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(container, "container");
        // The argument order flips here: the writer takes the backend first, then the key.
        return new RegionStoreWriter(container, key);
    }
}
