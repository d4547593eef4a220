/*
 * Two-argument function that builds a LoadDataAction for a StorageKey and a LocalStorageBackend.
 * GeoMapLayoutStore hands it to its LocalStorageDelegate as the loader factory.
 */
package geomap;

import app.install.LocalStorageBackend;
import app.install.StorageKey;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DataValueFactory extends Lambda implements Function2 {
    public DataValueFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        StorageKey key = (StorageKey) obj;
        LocalStorageBackend container = (LocalStorageBackend) obj2;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(container, "container");
        // An empty map is the default when nothing is stored, and ReplaceWithSecondMerge lets the
        // decoded value win over that default.
        return new LoadDataAction(key, container, ReplaceWithSecondMerge.INSTANCE, MapsKt.emptyMap());
    }
}
