package app.database;

import migration.SchemaMigration;

import sqlite.Database;

public final class LifecycleBinding extends SchemaMigration {
    /**
     * Covers the upgrade from schema version 1 to 2; migrate applies no change.
     */
    public LifecycleBinding() {
        super(1, 2);
    }

	@Override
	public final void migrate(final Database database) {
		// Nothing to change for this step.
	}
}
