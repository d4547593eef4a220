/*
 * Local-storage scope named "widgetCollectionLayoutData" with one property, data. Reads of data go
 * through LayoutProperty, created by LayoutPropertyFactory, and writes go through
 * LayoutPropertyWriter, created by LayoutContainerFactory. WidgetCollectionFeature reads this map,
 * adds an entry and writes the whole map back.
 */
package app.injection;

import androidx.datastore.preferences.protobuf.g_2;

import app.install.StoreAdapter;
import app.install.LocalStorageChildScope;
import app.install.LocalStorageDelegate;

import kotlin.reflect.KProperty;

public final class WidgetCollectionLayoutStore extends LocalStorageChildScope {

    /**
     * Element 0 is the property descriptor passed together with this store to data.getValue.
     */
    public static final KProperty<Object>[] propertyDelegates = new KProperty[]{g_2.b(WidgetCollectionLayoutStore.class, "data", "getData()Lcom/allevan/core/localstorage/LocalStorageProperty;", 0)};

    public final LocalStorageDelegate data;

    public WidgetCollectionLayoutStore(StoreAdapter storeAdapter) {
        super("widgetCollectionLayoutData", storeAdapter);
        this.data = new LocalStorageDelegate(new LayoutPropertyFactory(), LayoutContainerFactory.INSTANCE);
    }
}
