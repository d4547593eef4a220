package app.install;

/**
 * The root scope of one project's entries in local storage: keys under it start with the project's slug.
 */
public final class ProjectContext implements LocalStorageScope {
    public final String projectSlug;
    public final LocalStorageName name;
    public final LocalStorageBackend storage;

    public ProjectContext(String project, LocalStorageBackend storage) {
        this.projectSlug = project;
        this.name = new LocalStorageName(project);
        this.storage = storage;
    }

    @Override
    public LocalStorageName getName() {
        return name;
    }

    @Override
    public LocalStorageScope getParent() {
        return null;
    }

    @Override
    public LocalStorageBackend getStorage() {
        return storage;
    }
}
