package app.install;

import java.util.HashMap;
import java.util.Map;

import securestorage.EncryptedPreferences;

/**
 * A backend over encrypted preferences, entries named by the key's text. Built without preferences
 * (no Context to open a file with), it keeps its entries in memory for the life of the process.
 */
public final class PreferencesStorage implements LocalStorageBackend {
    private final EncryptedPreferences preferences;
    private final Map<String, String> memory = new HashMap<>();

    public PreferencesStorage() {
        this(null);
    }

    public PreferencesStorage(EncryptedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public synchronized boolean contains(StorageKey storageKey) {
        return preferences != null ? preferences.contains(storageKey.toString()) : memory.containsKey(storageKey.toString());
    }

    @Override
    public synchronized String get(StorageKey storageKey) {
        return preferences != null ? preferences.getString(storageKey.toString()) : memory.get(storageKey.toString());
    }

    @Override
    public synchronized void put(StorageKey storageKey, String str) {
        if (preferences != null) {
            preferences.putString(storageKey.toString(), str);
        } else {
            memory.put(storageKey.toString(), str);
        }
    }
}
