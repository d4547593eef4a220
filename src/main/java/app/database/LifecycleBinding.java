/*
 * Room migration from schema version 1 to version 2 that runs no SQL, so the upgrade leaves every
 * table unchanged.
 */
package app.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class LifecycleBinding extends Migration {
    public LifecycleBinding() {
        super(1, 2);
    }

	@Override
	public final void migrate(final SupportSQLiteDatabase database) {
		// Nothing to change for this step.
	}
}
