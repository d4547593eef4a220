/*
 * Creates the read side of the tab bar layout property. For a storage key and a backend it returns
 * a TabBarLayoutResolver that finishes with TabBarKeyResolver and receives x.r as its default
 * argument.
 */
package tabbar.feature;

import app.install.LocalStorageBackend;
import app.install.StorageKey;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.x;

public final class TabBarStorageFactory extends Lambda implements Function2 {
    public TabBarStorageFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object keyArg, Object containerArg) {
        StorageKey key = (StorageKey) keyArg;
        LocalStorageBackend container = (LocalStorageBackend) containerArg;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(container, "container");
        return new TabBarLayoutResolver(key, container, TabBarKeyResolver.INSTANCE, x.r);
    }
}
