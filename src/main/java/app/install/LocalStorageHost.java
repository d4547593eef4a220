/*
 * Anything that can hand out the backend it reads and writes.
 */
package app.install;

public interface LocalStorageHost {
    LocalStorageBackend getStorage();
}
