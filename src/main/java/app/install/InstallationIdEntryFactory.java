package app.install;

import app.settings.ResolveStringSetting;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/*
* Builds the installation id entry for a key and container, with the given identifier as its default value.
*/
public final class InstallationIdEntryFactory extends Lambda implements Function2 {
    public final Object uuid;

    public InstallationIdEntryFactory(String uuid) {
        super(2);
        this.uuid = uuid;
    }

    @Override
    public Object invoke(Object key, Object container) {
        StorageKey key2 = (StorageKey) key;
        LocalStorageBackend container2 = (LocalStorageBackend) container;
        Intrinsics.checkNotNullParameter(key2, "key");
        Intrinsics.checkNotNullParameter(container2, "container");
        return new ResolveStringSetting(key2, container2, ThirdArgSelector.instance, uuid);
    }
}
