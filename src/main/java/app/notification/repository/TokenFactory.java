/*
 * Builds a TokenLoader from a key and backend, passing KeepValueLambda as transform and the
 * default captured at construction, which NotificationRepository sets to a new String.
 */
package app.notification.repository;

import kotlin.jvm.functions.Function2;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.install.LocalStorageBackend;
import app.install.StorageKey;

public final class TokenFactory extends Lambda<TokenLoader> implements Function2<StorageKey, LocalStorageBackend, TokenLoader> {
    /**
     * Shared by every loader this factory builds.
     */
    public final Object $default;

    public TokenFactory(String str) {
        super(2);
        this.$default = str;
    }

    @Override
    public final TokenLoader invoke(StorageKey key, LocalStorageBackend container) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(container, "container");
        return new TokenLoader(key, container, KeepValueLambda.INSTANCE, this.$default);
    }
}
