/*
 * The "tabBarLayoutData" scope exposes a single "data" property. TabBarLayoutResolver reads that
 * property and TabBarLocalStoreWriter writes it, through the two factories given to its delegate.
 */
package tabbar.feature;

import androidx.datastore.preferences.protobuf.g_2;

import app.install.LocalStorageChildScope;
import app.install.LocalStorageDelegate;
import app.install.StoreAdapter;

import kotlin.reflect.KProperty;

/**
 * Local storage scope holding the tab bar layout data.
 */
public final class TabBarLayoutStorage extends LocalStorageChildScope {
    /**
     * Holds exactly one property; TabBarFeature reads index 0 when it updates the layout map.
     */
    public static final KProperty[] properties = {
            g_2.b(TabBarLayoutStorage.class, "data", "getData()Lcom/allevan/core/localstorage/LocalStorageProperty;", 0)
    };
    public final LocalStorageDelegate storage2;

    public TabBarLayoutStorage(StoreAdapter storeAdapter) {
        super("tabBarLayoutData", storeAdapter);
        // Each scope gets a new read factory, while all scopes share the single writer factory
        // instance.
        TabBarStorageFactory storageFactory = new TabBarStorageFactory();
        TabBarPropertyFactory propertyFactory = TabBarPropertyFactory.INSTANCE;
        storage2 = new LocalStorageDelegate<>(storageFactory, propertyFactory);
    }
}
