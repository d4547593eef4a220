/*
 * Given a storage key and a storage backend, returns a LayoutPropertyWriter bound to both. It
 * holds no state, so one shared INSTANCE is enough. WidgetCollectionLayoutStore passes it to its
 * LocalStorageDelegate as the writer-side factory.
 */
package app.injection;

import app.install.LocalStorageBackend;
import app.install.StorageKey;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LayoutContainerFactory extends Lambda implements Function2 {

    public static final LayoutContainerFactory INSTANCE = new LayoutContainerFactory();

    public LayoutContainerFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The arguments arrive as Object through Function2, so a wrong type fails here with
        // ClassCastException before the null checks run.
        StorageKey storageKey = (StorageKey) obj;
        LocalStorageBackend localStorageBackend = (LocalStorageBackend) obj2;
        Intrinsics.checkNotNullParameter(storageKey, "key");
        Intrinsics.checkNotNullParameter(localStorageBackend, "container");
        // The writer's constructor takes the backend first and the key second, which is the
        // reverse of this method's argument order.
        return new LayoutPropertyWriter(localStorageBackend, storageKey);
    }
}
