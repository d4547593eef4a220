/*
 * A shared factory that builds a RegistrationSaver from a storage key and backend;
 * NotificationRepository passes it as the second argument of the last-registration delegate.
 */
package app.notification.repository;

import kotlin.jvm.functions.Function2;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.install.LocalStorageBackend;
import app.install.StorageKey;

public final class StorageProviderFactory extends Lambda<RegistrationSaver> implements Function2<StorageKey, LocalStorageBackend, RegistrationSaver> {
    public static final StorageProviderFactory INSTANCE = new StorageProviderFactory();

    public StorageProviderFactory() {
        super(2);
    }

    @Override
    public final RegistrationSaver invoke(StorageKey key, LocalStorageBackend container) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(container, "container");
        // The backend comes first in the saver's constructor, the reverse of this method's
        // parameters.
        return new RegistrationSaver(container, key);
    }
}
