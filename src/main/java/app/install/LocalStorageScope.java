/*
 * A named level of storage that has a parent scope and a backend.
 */
package app.install;

public interface LocalStorageScope extends LocalStorageHost {
    LocalStorageName getName();

    LocalStorageScope getParent();
}
