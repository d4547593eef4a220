package app.install;

import app.settings.SaveStringSetting;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/*
 * Builds the installation id's writer for a key and container.
 */
public final class ContainerKeyFactory extends Lambda implements Function2 {
        public static final ContainerKeyFactory instance = new ContainerKeyFactory();

        public ContainerKeyFactory() {
            super(2);
        }

        @Override
        public Object invoke(Object key, Object container) {
            StorageKey rawKey = (StorageKey) key;
            LocalStorageBackend rawContainer = (LocalStorageBackend) container;
            Intrinsics.checkNotNullParameter(rawKey, "key");
            Intrinsics.checkNotNullParameter(rawContainer, "container");
            return new SaveStringSetting(rawContainer, rawKey);
        }
}
