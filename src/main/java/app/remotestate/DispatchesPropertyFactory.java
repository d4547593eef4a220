/*
 * Builds a DispatchesProperty reader for a key and container, always with DispatchesMergePolicy
 * and the shared empty list as default. A missing entry therefore reads as no dispatches.
 */
package app.remotestate;

import app.install.LocalStorageBackend;
import app.install.StorageKey;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DispatchesPropertyFactory extends Lambda implements Function2 {
    public DispatchesPropertyFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object keyArg, Object containerArg) {
        // A bad argument type fails the cast before either null check.
        StorageKey key = (StorageKey) keyArg;
        LocalStorageBackend container = (LocalStorageBackend) containerArg;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(container, "container");
        return new DispatchesProperty(key, container, DispatchesMergePolicy.INSTANCE, EmptyList.INSTANCE);
    }
}
