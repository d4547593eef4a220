/*
 * Local-storage scope named "location" under a parent scope, holding one delegated property,
 * currentRegions. The delegate is built from two factories. RegionPropertyFactory reads and
 * decodes the stored region set, and RegionStoreFactory encodes and writes it.
 */
package app.localstorage;

import androidx.datastore.preferences.protobuf.g_2;

import app.install.LocalStorageChildScope;
import app.install.LocalStorageDelegate;
import app.install.LocalStorageScope;

import kotlin.reflect.KProperty;

public final class LocationSettings extends LocalStorageChildScope {
    /**
     * Property metadata for currentRegions; getRegions passes index 0 to the delegate, so this
     * array's order must match the delegated fields.
     */
    public static final KProperty<?>[] $$delegatedProperties = {g_2.b(LocationSettings.class, "currentRegions", "getCurrentRegions$core_release()Lcom/allevan/core/localstorage/LocalStorageProperty;", 0)};

    public final LocalStorageDelegate currentRegions;

    public LocationSettings(LocalStorageScope parentScope) {
        super("location", parentScope);
        RegionPropertyFactory propertyFactory = new RegionPropertyFactory();
        RegionStoreFactory storeFactory = RegionStoreFactory.INSTANCE;
        this.currentRegions = new LocalStorageDelegate<>(propertyFactory, storeFactory);
    }

    /** The ids of the regions the device is in now. */
    public final app.install.LocalStorageProperty<java.util.Set<Integer>> getRegions() {
        return currentRegions.getValue(this, (KProperty) $$delegatedProperties[0]);
    }
}
