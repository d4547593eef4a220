package datastore;

import androidx.datastore.core.CorruptionHandler;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import preferences.PreferencesFileSource;

/** What a single-process DataStore is made of: its file, the initializers to run, the corruption handler and its scope. */
public final class SingleProcessStore<T> {
    public final PreferencesFileSource source;
    public final List<MigrationInitializer<T>> initializers;
    public final CorruptionHandler<T> corruptionHandler;
    public final CoroutineScope scope;

    public SingleProcessStore(PreferencesFileSource source, List<MigrationInitializer<T>> initializers,
                              CorruptionHandler<T> corruptionHandler, CoroutineScope scope) {
        this.source = source;
        this.initializers = initializers;
        this.corruptionHandler = corruptionHandler;
        this.scope = scope;
    }
}
