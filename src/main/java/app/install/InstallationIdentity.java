package app.install;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Local storage scope holding the installation's identifier, which defaults to a randomly generated UUID.
 */
public final class InstallationIdentity implements LocalStorageScope {

    /**
     * Reflection metadata for the installationId property.
     */
    public static final KProperty<Object>[] delegatedProperties = new KProperty[]{
            androidx.datastore.preferences.protobuf.g_2.b(InstallationIdentity.class, "installationId",
                    "getInstallationId()Lcom/allevan/core/localstorage/LocalStorageProperty;", 0)
    };

    public final LocalStorageBackend container;

    public final LocalStorageName separator = new LocalStorageName("@");

    /**
    * The property holding the installation's identifier; a newly generated random UUID serves as its default value.
    */
    public final LocalStorageDelegate<String> installationId = new LocalStorageDelegate<>(
                new InstallationIdEntryFactory(UUID.randomUUID().toString()),
                ContainerKeyFactory.instance
        );

    public InstallationIdentity(LocalStorageBackend localStorageContainer) {
        Intrinsics.checkNotNullParameter(localStorageContainer, "localStorageContainer");


        container = localStorageContainer;
    }

    @Override
    public LocalStorageName getName() {
        return separator;
    }

    @Override
    public LocalStorageScope getParent() {
        return null;
    }

    @Override
    public LocalStorageBackend getStorage() {
        return container;
    }

    public LocalStorageProperty<String> getInstallationId() {
        return installationId.getValue(this, delegatedProperties[0]);
    }
}
