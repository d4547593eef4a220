/*
 * Given a StorageKey and a LocalStorageBackend, creates a NotificationsSaver that writes to that
 * key in that container. InboxStorage passes the shared instance to its offlineItems delegate.
 */
package inbox;

import app.install.LocalStorageBackend;
import app.install.StorageKey;

import kotlin.jvm.functions.Function2;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemsFactory extends Lambda implements Function2 {
    public static final ItemsFactory instance = new ItemsFactory();
    public ItemsFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object keyObject, Object containerObject) {
        StorageKey it = (StorageKey)keyObject;
        LocalStorageBackend container = (LocalStorageBackend)containerObject;
        Intrinsics.checkNotNullParameter(it, "key");
        Intrinsics.checkNotNullParameter(container, "container");

        // The saver takes the container first and the key second, the reverse of this function's
        // argument order.
        return new NotificationsSaver(container, it);
    }
}
