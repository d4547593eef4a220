/*
 * Declares an "inbox" local storage scope holding one delegated property, offlineItems. That
 * property is built from StorageFactory, which makes a NotificationsLoader, and ItemsFactory,
 * which makes a NotificationsSaver. Both sides work with a Set of Notifications.Notification.
 */
package inbox;

import androidx.datastore.preferences.protobuf.g_2;

import app.install.LocalStorageChildScope;
import app.install.LocalStorageDelegate;
import app.install.StoreAdapter;

import kotlin.reflect.KProperty;

public final class InboxStorage extends LocalStorageChildScope  {
    public final LocalStorageDelegate offlineItems;

    /**
     * Property reference for offlineItems, the only delegated property of this scope.
     */
    public static final KProperty<Object>[] delegatedProperties = new KProperty[]{g_2.b(InboxStorage.class, "offlineItems", "getOfflineItems()Lcom/allevan/core/localstorage/LocalStorageProperty;", 0)};

    public InboxStorage(StoreAdapter wiredStorage) {
        super("inbox", wiredStorage);

        StorageFactory offlineStorageFactory  = new StorageFactory();
        ItemsFactory offlineStorageCreator = ItemsFactory.instance;

        this.offlineItems = new LocalStorageDelegate<>(offlineStorageFactory, offlineStorageCreator);
    }
}
