/*
 * Builds a RegistrationLoader from a storage key and backend, with ReturnThirdLambda as transform
 * and null as default, so a key with nothing stored loads as null.
 */
package app.notification.repository;

import kotlin.jvm.functions.Function2;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.install.LocalStorageBackend;
import app.install.StorageKey;

public final class LastRegistrationFactory extends Lambda<RegistrationLoader> implements Function2<StorageKey, LocalStorageBackend, RegistrationLoader> {
    public LastRegistrationFactory() {
        super(2);
    }

    @Override
    public final RegistrationLoader invoke(StorageKey key, LocalStorageBackend container) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(container, "container");
        // A new loader is made on every call; nothing is cached here.
        return new RegistrationLoader(key, container, ReturnThirdLambda.INSTANCE, null);
    }
}
