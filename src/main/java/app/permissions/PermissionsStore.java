/*
 * Local-storage scope named "permissions" with one property, askedPermissions, a set of strings.
 * It is read through PermissionsProperty, which gives an empty set when nothing is stored, and
 * written through PermissionsPropertyWriter. Callers reach it only through getAskedPermissions,
 * which returns the property object itself.
 */
package app.permissions;

import androidx.datastore.preferences.protobuf.g_2;

import app.install.LocalStorageChildScope;
import app.install.LocalStorageDelegate;
import app.install.LocalStorageProperty;
import java.util.Set;
import app.install.StoreAdapter;

import kotlin.reflect.KProperty;

public final class PermissionsStore extends LocalStorageChildScope {

    /**
     * Element 0 is the property descriptor passed together with this store to
     * askedPermissions.getValue.
     */
    public static final KProperty<Object>[] propertyDelegates = new KProperty[]{g_2.b(PermissionsStore.class, "askedPermissions", "getAskedPermissions()Lcom/allevan/core/localstorage/LocalStorageProperty;", 0)};

    /**
     * Private, so the getter is the only way callers reach this property.
     */
    private final LocalStorageDelegate askedPermissions;

    public PermissionsStore(StoreAdapter storeAdapter) {
        super("permissions", storeAdapter);
        this.askedPermissions = new LocalStorageDelegate(new PermissionPropertyFactory(), PermissionContainerFactory.INSTANCE);
    }

    /** The permissions the app has asked for (kept, so a later ask can tell "never asked" from "refused"). */
    public final LocalStorageProperty<Set<String>> getAskedPermissions() {
        return askedPermissions.getValue(this, propertyDelegates[0]);
    }
}
