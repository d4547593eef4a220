/*
 * A shared factory that, given a storage key and backend, builds a TokenSaver bound to both;
 * NotificationRepository passes it as the second argument of the push-token delegate.
 */
package app.notification.repository;

import kotlin.jvm.functions.Function2;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.install.LocalStorageBackend;
import app.install.StorageKey;

public final class StorageFactory extends Lambda<TokenSaver> implements Function2<StorageKey, LocalStorageBackend, TokenSaver> {
    public static final StorageFactory INSTANCE = new StorageFactory();

    public StorageFactory() {
        super(2);
    }

    @Override
    public final TokenSaver invoke(StorageKey key, LocalStorageBackend container) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(container, "container");
        // TokenSaver takes the backend first and the key second, the reverse of this method's
        // parameters.
        return new TokenSaver(container, key);
    }
}
