/*
 * Named scope nested under a parent scope, which shares its parent's backend.
 */
package app.install;

public abstract class LocalStorageChildScope implements LocalStorageScope {
    public final LocalStorageName name;
    public final LocalStorageScope parent;
    public final LocalStorageBackend storage;

    public LocalStorageChildScope(String str, LocalStorageScope localStorageScope) {
        // The name is validated first, so an invalid name throws before parent or storage are set.
        this.name = new LocalStorageName(str);
        this.parent = localStorageScope;
        // Read once at construction, so every child in a chain uses the backend of the parent it
        // was given.
        this.storage = localStorageScope.getStorage();
    }

    @Override // app.install.LocalStorageScope
    public final LocalStorageName getName() {
        return this.name;
    }

    @Override // app.install.LocalStorageScope
    public final LocalStorageScope getParent() {
        return this.parent;
    }

    @Override // app.install.LocalStorageHost
    public final LocalStorageBackend getStorage() {
        return this.storage;
    }
}
