/*
 * Creates the write side of the tab bar layout property: for a storage key and a backend it
 * returns a TabBarLocalStoreWriter bound to both. TabBarLayoutStorage shares the single instance
 * across all its scopes.
 */
package tabbar.feature;

import app.install.LocalStorageBackend;
import app.install.StorageKey;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TabBarPropertyFactory extends Lambda implements Function2 {
    public static final TabBarPropertyFactory INSTANCE = new TabBarPropertyFactory();

    public TabBarPropertyFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object keyArg, Object containerArg) {
        StorageKey key = (StorageKey) keyArg;
        LocalStorageBackend container = (LocalStorageBackend) containerArg;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(container, "container");
        return new TabBarLocalStoreWriter(container, key);
    }
}
