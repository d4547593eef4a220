/*
 * Local storage scope named "remoteState" holding three persisted values, each a
 * LocalStorageDelegate that pairs a reader factory with a writer factory. messages and dispatches
 * are lists of RemoteStateEntry that read as empty when unset. custom is a CustomRemoteState that
 * reads as a default instance when unset.
 */
package app.remotestate;

import com.allevan.core.remotestate.models.CustomRemoteState;

import app.install.LocalStorageChildScope;
import app.install.LocalStorageDelegate;
import app.install.StoreAdapter;

import kotlin.reflect.KProperty;

public final class RemoteStateStorage extends LocalStorageChildScope {
    public final LocalStorageDelegate custom;
    public final LocalStorageDelegate dispatches;
    public final LocalStorageDelegate messages;
    /**
     * Entries appear in the order messages, dispatches, custom, each naming a getter that returns
     * a LocalStorageProperty.
     */
    public static final KProperty<Object>[] properties = new KProperty[]{androidx.datastore.preferences.protobuf.g_2.b(RemoteStateStorage.class, "messages", "getMessages$core_release()Lcom/allevan/core/localstorage/LocalStorageProperty;", 0), androidx.datastore.preferences.protobuf.g_2.b(RemoteStateStorage.class, "dispatches", "getDispatches$core_release()Lcom/allevan/core/localstorage/LocalStorageProperty;", 0), androidx.datastore.preferences.protobuf.g_2.b(RemoteStateStorage.class, "custom", "getCustom$core_release()Lcom/allevan/core/localstorage/LocalStorageProperty;", 0)};

    public RemoteStateStorage(StoreAdapter container) {
        super("remoteState", container);
        this.messages = new LocalStorageDelegate<>(new MessagesPropertyFactory(), MessagesStorageFactory.INSTANCE);
        this.dispatches = new LocalStorageDelegate<>(new DispatchesPropertyFactory(), DispatchesStorageFactory.INSTANCE);
        // The CustomRemoteState made here is the one default object shared by every reader from
        // this factory.
        this.custom = new LocalStorageDelegate<>(new CustomPropertyFactory(new CustomRemoteState()), CustomStorageFactory.INSTANCE);
    }
}
