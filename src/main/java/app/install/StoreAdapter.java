package app.install;

/**
 * Lets a child scope hang under any scope (the installation's, a project's, another adapter):
 * it has the wrapped scope's name, parent and backend, so keys come out the same.
 */
public final class StoreAdapter implements LocalStorageScope {
    public final LocalStorageScope scope;

    public StoreAdapter(LocalStorageScope scope) {
        this.scope = scope;
    }

    @Override
    public LocalStorageName getName() {
        return scope.getName();
    }

    @Override
    public LocalStorageScope getParent() {
        return scope.getParent();
    }

    @Override
    public LocalStorageBackend getStorage() {
        return scope.getStorage();
    }
}
