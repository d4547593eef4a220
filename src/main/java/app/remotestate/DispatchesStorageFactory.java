/*
 * Single shared factory making a DispatchesWriter for a storage key and container.
 * RemoteStateStorage pairs it with DispatchesPropertyFactory for the dispatches delegate.
 */
package app.remotestate;

import app.install.LocalStorageBackend;
import app.install.StorageKey;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DispatchesStorageFactory extends Lambda implements Function2 {
    public static final DispatchesStorageFactory INSTANCE;

    static {
        DispatchesStorageFactory dispatchesStorageFactory = new DispatchesStorageFactory();
        INSTANCE = dispatchesStorageFactory;
    }

    public DispatchesStorageFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object keyArg, Object containerArg) {
        StorageKey key = (StorageKey) keyArg;
        LocalStorageBackend container = (LocalStorageBackend) containerArg;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(container, "container");
        // The writer's constructor wants the container then the key, so the arguments are swapped
        // here.
        return new DispatchesWriter(container, key);
    }
}
