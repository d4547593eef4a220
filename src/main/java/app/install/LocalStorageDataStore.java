package app.install;

import app.utils.CallResult;

import contexts.ExecutionContext;
import coroutines.DispatcherPool;
import coroutines.RootJob;
import kotlin.reflect.KProperty;
import storedelegate.DefaultMigrations;
import storedelegate.PreferencesDelegate;

public final class LocalStorageDataStore {
    public static final KProperty<Object>[] dataStoreProperties = new KProperty[]{androidx.datastore.preferences.protobuf.g_2.b(LocalStorageDataStore.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    /**
     * Process-wide holder. DataStoreLocalStorageFactory caches its single PreferencesStore in this
     * delegate.
     */
    public static final PreferencesDelegate store;

    static {
        DefaultMigrations defaultMigrations = DefaultMigrations.instance;
        kotlinx.coroutines.scheduling.b_2 dispatcher = DispatcherPool.background;
        RootJob rootJob = new RootJob(null);
        // The store's scope uses the background dispatcher and its own root job, tied to no
        // caller's lifecycle.
        store = new PreferencesDelegate(defaultMigrations, CallResult.createScope(ExecutionContext.DefaultImpls.plus(dispatcher, rootJob)));
    }
}
