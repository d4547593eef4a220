/*
 * Local-storage scope named geoMapLayoutData. Its data property is a LocalStorageDelegate wired
 * with DataValueFactory for reading and DataSaverFactory for writing.
 */
package geomap;

import androidx.datastore.preferences.protobuf.PropertyReferences;
import app.install.LocalStorageChildScope;
import app.install.LocalStorageDelegate;
import app.install.StoreAdapter;
import kotlin.reflect.KProperty;

public final class GeoMapLayoutStore extends LocalStorageChildScope {
    public final LocalStorageDelegate dataProperty;
    /**
     * Reflective reference to the data property getter, the form Kotlin property delegation uses
     * to identify the property.
     */
    public static final KProperty<Object>[] properties = new KProperty[]{PropertyReferences.create(GeoMapLayoutStore.class, "data", "getData()Lcom/allevan/core/localstorage/LocalStorageProperty;", 0)};

    public GeoMapLayoutStore(StoreAdapter storeAdapter) {
        super("geoMapLayoutData", storeAdapter);
        this.dataProperty = new LocalStorageDelegate(new DataValueFactory(), DataSaverFactory.INSTANCE);
    }
}
