/*
 * String store keyed by StorageKey: check, read and write one value.
 */
package app.install;

public interface LocalStorageBackend {
    boolean contains(StorageKey storageKey);

    String get(StorageKey storageKey);

    void put(StorageKey storageKey, String str);
}
