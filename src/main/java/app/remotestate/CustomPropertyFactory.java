/*
 * Creates a CustomProperty reader for a given storage key and container, always with
 * CustomMergePolicy and the CustomRemoteState handed to the constructor. That one default object
 * is shared by every reader it makes.
 */
package app.remotestate;

import com.allevan.core.remotestate.models.CustomRemoteState;

import app.install.LocalStorageBackend;
import app.install.StorageKey;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CustomPropertyFactory extends Lambda implements Function2 {
    public final Object defaultValue;

    public CustomPropertyFactory(CustomRemoteState customRemoteState) {
        super(2);
        this.defaultValue = customRemoteState;
    }

    @Override
    public final Object invoke(Object keyArg, Object containerArg) {
        // Wrong argument types fail these casts before the null checks run.
        StorageKey key = (StorageKey) keyArg;
        LocalStorageBackend container = (LocalStorageBackend) containerArg;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(container, "container");
        return new CustomProperty(key, container, CustomMergePolicy.INSTANCE, this.defaultValue);
    }
}
