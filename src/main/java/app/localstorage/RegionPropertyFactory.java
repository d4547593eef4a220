/*
 * Builds the reader for a region property from a storage key and backend. It pairs them with the
 * pass-through RegionKeyResolver and an empty set as the default.
 */
package app.localstorage;

import app.install.LocalStorageBackend;
import app.install.StorageKey;

import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegionPropertyFactory extends Lambda<RegionLocalProperty> implements Function2<StorageKey, LocalStorageBackend, RegionLocalProperty> {
    public RegionPropertyFactory() {
        super(2);
    }

    @Override
    public final RegionLocalProperty invoke(StorageKey key, LocalStorageBackend container) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(container, "container");
        // EmptySet is the fallback when nothing is stored, so an unset key reads as no regions.
        return new RegionLocalProperty(key, container, RegionKeyResolver.INSTANCE, EmptySet.INSTANCE);
    }
}
