/*
 * Two-argument function that takes a StorageKey and a LocalStorageBackend and builds a
 * SaveLayoutAction writing layout data under that key. GeoMapLayoutStore passes the shared
 * INSTANCE to its LocalStorageDelegate as the saver factory.
 */
package geomap;

import app.install.LocalStorageBackend;
import app.install.StorageKey;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DataSaverFactory extends Lambda implements Function2 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final DataSaverFactory INSTANCE = new DataSaverFactory();

    public DataSaverFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        StorageKey key = (StorageKey) obj;
        LocalStorageBackend container = (LocalStorageBackend) obj2;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(container, "container");
        return new SaveLayoutAction(container, key);
    }
}
