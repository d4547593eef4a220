package app.install;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Where a value lives in local storage: the names of the scopes from the root down to the entry,
 * written with '.' between them ("@.notificationRepository.currentPushToken").
 * The root is "@" for installation-wide entries or a project's slug; in keys written by content
 * (URL templates, conditions) "%" stands for the current project until {@link #instantiate} fills it in.
 */
public final class StorageKey {
    public static final String SEPARATOR = ".";
    public static final String PROJECT_PLACEHOLDER = "%";

    public final List<LocalStorageName> names;

    /** Parses a key as content writes it; each part must be a valid {@link LocalStorageName}. */
    public StorageKey(String key) {
        List<LocalStorageName> parsed = new ArrayList<>();
        for (String part : key.split("\\.", -1)) {
            parsed.add(new LocalStorageName(part));
        }
        this.names = Collections.unmodifiableList(parsed);
    }

    private StorageKey(List<LocalStorageName> names) {
        this.names = Collections.unmodifiableList(names);
    }

    /** The key of a template or condition, read in the given project. */
    public static StorageKey create(String key, String project) {
        return new StorageKey(key).instantiate(project);
    }

    /** The key of a scope: its parents' names from the root down, then its own. */
    public static StorageKey of(LocalStorageScope scope) {
        LocalStorageScope parent = scope.getParent();
        return parent == null ? new StorageKey(scope.getName().value) : of(parent).child(scope.getName());
    }

    public StorageKey child(LocalStorageName name) {
        List<LocalStorageName> longer = new ArrayList<>(names);
        longer.add(name);
        return new StorageKey(longer);
    }

    /** The same key with every "%" replaced by the project. */
    public StorageKey instantiate(String project) {
        List<LocalStorageName> filled = new ArrayList<>(names.size());
        for (LocalStorageName name : names) {
            filled.add(PROJECT_PLACEHOLDER.equals(name.value) ? new LocalStorageName(project) : name);
        }
        return new StorageKey(filled);
    }

    /** The root name: "@" or the project the key belongs to. */
    public String getProject() {
        return names.get(0).value;
    }

    // The readers spell getProject four more ways.
    public String name() { return getProject(); }

    public String getName() { return getProject(); }

    public String scope() { return getProject(); }

    public String getKey() { return getProject(); }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof StorageKey && names.equals(((StorageKey) other).names));
    }

    @Override
    public int hashCode() {
        return names.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (LocalStorageName name : names) {
            if (text.length() > 0) {
                text.append(SEPARATOR);
            }
            text.append(name.value);
        }
        return text.toString();
    }
}
