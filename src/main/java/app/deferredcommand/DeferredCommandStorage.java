/*
 * Local-storage child scope named "deferredCommand" that exposes a persisted set of states through
 * a delegate. The delegate is given DeferredCommandProviderFactory, which builds the loader that
 * decodes stored JSON, and StatesStorageFactory, which builds the writer that encodes a set and
 * stores it.
 */
package app.deferredcommand;

import androidx.datastore.preferences.protobuf.g_2;

import app.install.LocalStorageChildScope;
import app.install.LocalStorageDelegate;
import app.install.LocalStorageScope;

import kotlin.reflect.KProperty;

import com.allevan.core.deferredcommand.DeferredCommandState;

import java.util.Set;

public final class DeferredCommandStorage extends LocalStorageChildScope {
    // Property reference describing the delegated "states" property.
    public static final KProperty<?>[] delegatedProperties = {g_2.b(DeferredCommandStorage.class, "states",
            "getStates$core_release()Lcom/allevan/core/localstorage/LocalStorageProperty;", 0)};
    public final LocalStorageDelegate statesDelegate;

    public DeferredCommandStorage(LocalStorageScope parent) {
        super("deferredCommand", parent);
        DeferredCommandProviderFactory providerFactory = new DeferredCommandProviderFactory();
        StatesStorageFactory storageFactory = StatesStorageFactory.INSTANCE;
        statesDelegate = new LocalStorageDelegate<>(providerFactory, storageFactory);
    }

    public final Set<DeferredCommandState> getStates() {
        // Getter and setter both look up the same property object through delegatedProperties[0],
        // so the array entry and this index must stay aligned.
        return (Set<DeferredCommandState>) statesDelegate.getValue(this, delegatedProperties[0]).getValue();
    }

    public final void setStates(Set<DeferredCommandState> states) {
        statesDelegate.getValue(this, delegatedProperties[0]).setValue(states);
    }
}
