/*
 * Builds the backend bound as "LayoutDataLocalStorageContainer". It resolves the Context and
 * creates, at most once per delegate, a preferences DataStore kept in the process-wide
 * LocalStorageDataStore.store delegate. It then wraps that store in a ManagedLocalStorage together
 * with the run configuration content, lazy providers for ContentStore and ContentStorage, the
 * build config and the "localStorage" Json. When no Context resolves, it returns a
 * PreferencesStorage instead.
 */
package app.install;

import android.content.Context;

import androidx.datastore.core.handlers.NoOpCorruptionHandler;

import app.utils.CallResult;

import kotlin.collections.CollectionsKt;

import com.allevan.core.content.initialcontent.RunConfiguration;

import buildconfig.BuildConfigProvider;
import content.async.ContentStore;
import kotlinx.coroutines.CoroutineScope;
import androidx.datastore.core.DataMigration;
import datastore.MigrationInitializer;
import datastore.SingleProcessStore;
import kotlinx.serialization.json.Json;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.datastore.preferences.core.Preferences;
import preferences.PreferencesFileSource;
import preferences.PreferencesStore;
import injection.ParametersHolder;
import resolution.ComponentResolver;
import resolution.DependencyProvider;
import content.async.ContentStorage;
import storedelegate.PreferencesDelegate;
import storedelegate.PreferencesFileProducer;

import java.util.Arrays;
import java.util.List;

public final class DataStoreLocalStorageFactory extends Lambda<Object> implements Function2<ComponentResolver, ParametersHolder, Object> {
    public DataStoreLocalStorageFactory() {
        super(2);
    }

    /**
     * Every lookup passes an empty ParametersHolder. Context takes the raw resolved value, which
     * may be null, while the other lookups go through CallResult.unwrap. The parametersHolder
     * argument is not read.
     */
    public final Object invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Context context = (Context) componentResolver.resolve(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))).value;
        if (context != null) {
            // The delegate is a static holder, so every call of this factory sees the same
            // instance field and lock.
            PreferencesDelegate delegate = LocalStorageDataStore.store;
            PreferencesStore dataStore = delegate.instance;
            // Created once per process, guarded by the delegate's lock
            if (dataStore == null) {
                synchronized (delegate.lock) {
                    // Checked again inside the lock: a thread that waited on the lock finds the
                    // instance already set and does not build a second store.
                    if (delegate.instance == null) {
                        // The application context, not the resolved one, is passed to both the
                        // migrations and the file producer.
                        Context applicationContext = context.getApplicationContext();
                        Function1<Context, List<DataMigration<Preferences>>> produceMigrations = delegate.produceMigrations;
                        List<DataMigration<Preferences>> migrations = produceMigrations.invoke(applicationContext);
                        CoroutineScope scope = delegate.scope;
                        PreferencesFileProducer fileProducer = new PreferencesFileProducer(applicationContext, delegate);
                        PreferencesFileSource fileSource = new PreferencesFileSource(fileProducer);
                        NoOpCorruptionHandler corruptionHandler = new NoOpCorruptionHandler();
                        // The migration list from produceMigrations becomes the store's only
                        // initializer.
                        List initializers = CollectionsKt.listOf(new MigrationInitializer(migrations, null));
                        // The store does its work in the delegate's scope, which
                        // LocalStorageDataStore builds on the IO dispatcher with a supervisor job.
                        SingleProcessStore singleProcessStore = new SingleProcessStore<>(fileSource, initializers, corruptionHandler, scope);
                        delegate.instance = new PreferencesStore(singleProcessStore);
                    }
                    // Read after the inner check, so the thread that built the store and any
                    // thread that waited both return the same instance.
                    dataStore = delegate.instance;
                }
            }
            // Only the content part of the unwrapped RunConfiguration is kept.
            RunConfiguration.Content content = ((RunConfiguration) CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(RunConfiguration.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))))).content;
            // ContentStore and ContentStorage are handed over as DependencyProvider objects that
            // hold the resolver, so they are not looked up here. The Json is the one registered
            // under "localStorage".
            return new ManagedLocalStorage(new ContentArchiveOpener(dataStore), context, content, new DependencyProvider<ContentStore>(Reflection.getOrCreateKotlinClass(ContentStore.class), componentResolver, Unit.INSTANCE), new DependencyProvider<ContentStorage>(Reflection.getOrCreateKotlinClass(ContentStorage.class), componentResolver, Unit.INSTANCE), (BuildConfigProvider) CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(BuildConfigProvider.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0)))), (Json) CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(Json.class), "localStorage", new ParametersHolder(Arrays.copyOf(new Object[0], 0)))));
        }
        // This path does no DataStore work and uses the no-argument PreferencesStorage
        // constructor.
        return new PreferencesStorage();
    }
}
