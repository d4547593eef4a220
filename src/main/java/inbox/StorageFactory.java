/*
 * Creates a NotificationsLoader for a given key and container, as a two-argument function used by
 * InboxStorage's offlineItems delegate.
 */
package inbox;

import app.install.LocalStorageBackend;
import app.install.StorageKey;

import kotlin.jvm.functions.Function2;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.EmptySet;

public final class StorageFactory extends Lambda implements Function2 {
    public StorageFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object keyObject, Object containerObject) {
        StorageKey key = (StorageKey) keyObject;
        LocalStorageBackend container = (LocalStorageBackend) containerObject;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(container, "container");

        // EmptySet is the default, so a key with no stored value reads as an empty set.
        // SecondArgSelector passes that value through unchanged.
        return new NotificationsLoader(key, container, SecondArgSelector.instance, EmptySet.INSTANCE);
    }
}
