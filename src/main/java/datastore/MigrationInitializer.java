package datastore;

import androidx.datastore.core.DataMigration;

import java.util.List;

/** The migrations a store runs before its first read. */
public final class MigrationInitializer<T> {
    public final List<DataMigration<T>> migrations;

    public MigrationInitializer(List<DataMigration<T>> migrations, Object unused) {
        this.migrations = migrations;
    }
}
