/*
 * Exposes content activity data as flows built on the database's state flow, with upstream work
 * moved onto the injected dispatcher through flowOn. observeById wraps the state flow in an
 * ActivityByIdFlow for one id. observeWhere wraps it in an ActivityQueryFlow carrying a SELECT
 * query built from the condition.
 */
package app.content;

import androidx.sqlite.db.SimpleSQLiteQuery;

import app.database.FlowProvider;

import geomap.CoroutineUtils;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class ContentActivityRepository implements ContentActivityStore {
    public final FlowProvider database;
    public final CoroutineContext dispatcher;

    public ContentActivityRepository(FlowProvider database, kotlinx.coroutines.CoroutineDispatcher backgroundContext) {
        Intrinsics.checkNotNullParameter(backgroundContext, "backgroundContext");
        this.database = database;
        this.dispatcher = backgroundContext;
    }

    @Override
    public Flow observeById(long id) {
        return CoroutineUtils.flowOn(new ActivityByIdFlow(database.getStateFlow(), id), dispatcher);
    }

    @Override
    public Flow observeWhere(String where) {
        // A non-null condition gets the prefix "WHERE ". For example, "id > 5" yields "SELECT *
        // FROM ContentActivityEntity WHERE id > 5".
        if (where == null || (where = ("WHERE ".concat(where))) == null) {
            where = "";
        }
        SimpleSQLiteQuery q3 = new SimpleSQLiteQuery("SELECT * FROM ContentActivityEntity ".concat(where));
        return CoroutineUtils.flowOn(new ActivityQueryFlow(database.getStateFlow(), q3), dispatcher);
    }
}
