package app.install;

import android.content.Context;

import buildconfig.BuildConfigProvider;
import com.allevan.core.content.initialcontent.RunConfiguration;
import content.async.ContentStorage;
import content.async.ContentStore;
import kotlinx.serialization.json.Json;
import resolution.DependencyProvider;

/**
 * The backend that both local storage bindings hand out: the encrypted preferences or the DataStore
 * underneath, with every read and write of the process going through one lock, so that a value just
 * written is what the next read sees.
 * The factories also hand over the app context, the run configuration's content, providers of the content
 * store and content storage, the build configuration and the "localStorage" Json; reads and writes by key
 * need none of them.
 */
public final class ManagedLocalStorage implements LocalStorageBackend {
    public final LocalStorageBackend backend;

    public ManagedLocalStorage(LocalStorageBackend backend, Context context, RunConfiguration.Content content,
                               DependencyProvider<ContentStore> contentStore, DependencyProvider<ContentStorage> contentStorage,
                               BuildConfigProvider buildConfig, Json json) {
        this.backend = backend;
    }

    @Override
    public synchronized boolean contains(StorageKey storageKey) {
        return backend.contains(storageKey);
    }

    @Override
    public synchronized String get(StorageKey storageKey) {
        return backend.get(storageKey);
    }

    @Override
    public synchronized void put(StorageKey storageKey, String str) {
        backend.put(storageKey, str);
    }
}
