/*
 * Holds the process-wide PreferencesDelegate that DataStoreLocalStorageFactory reads and fills in
 * on first use.
 */
package app.install;

import app.utils.CallResult;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import coroutines.SupervisorJobImpl;
import kotlin.reflect.KProperty;
import storedelegate.DefaultMigrations;
import storedelegate.PreferencesDelegate;

public final class LocalStorageDataStore {
    public static final KProperty<Object>[] dataStoreProperties = new KProperty[]{androidx.datastore.preferences.protobuf.g_2.b(LocalStorageDataStore.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    public static final PreferencesDelegate store;

    static {
        DefaultMigrations defaultMigrations = DefaultMigrations.instance;
        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // Being a supervisor job, a failure in one child coroutine does not cancel the scope's
        // other children.
        SupervisorJobImpl rootJob = new SupervisorJobImpl(null);
        // The delegate gets the default migrations and a scope on the IO dispatcher. The store
        // itself is built later, by DataStoreLocalStorageFactory.
        store = new PreferencesDelegate(defaultMigrations, CallResult.createScope(CoroutineContext.DefaultImpls.plus(dispatcher, rootJob)));
    }
}
