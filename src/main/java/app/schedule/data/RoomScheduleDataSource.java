/*
 * Implements ScheduleDataSource on top of the database's StateFlow. Each query method reads that
 * StateFlow anew and wraps it in one of four item-flow types: by activity id, by name, by SQL
 * condition, or by a list of schedule item ids. Each wrapped flow is then shifted onto the
 * background dispatcher with CoroutineUtils.flowOn. observeFiltered also builds the SQL text that
 * joins time slots to schedule items.
 */
package app.schedule.data;

import app.database.FlowProvider;

import geomap.CoroutineUtils;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import androidx.sqlite.db.SimpleSQLiteQuery;

public final class RoomScheduleDataSource implements ScheduleDataSource {
    public static final Companion Companion = new Companion();
    public final FlowProvider database;
    /**
     * Background dispatcher that every returned flow is moved onto.
     */
    public final CoroutineContext dispatcher;

    public RoomScheduleDataSource(FlowProvider database, kotlinx.coroutines.CoroutineDispatcher backgroundContext) {
        // Only the dispatcher is null-checked. database is stored as given.
        Intrinsics.checkNotNullParameter(backgroundContext, "backgroundContext");
        this.database = database;
        this.dispatcher = backgroundContext;
    }

    @Override
    public final Flow observeItem(long scheduleItemId) {
        StateFlow data = database.getStateFlow();
        // The item id is handed to ActivityTimedItemsFlow together with the current database state
        // flow.
        return CoroutineUtils.flowOn(new ActivityTimedItemsFlow(data, scheduleItemId), dispatcher);
    }

    @Override
    public final Flow observeByName(String activityName) {
        StateFlow data = database.getStateFlow();
        return CoroutineUtils.flowOn(new PerformerTimedItemsFlow(data, activityName), dispatcher);
    }

    @Override
    public final Flow observeFiltered(String whereCause) {
        // The optional condition is appended as a WHERE clause to the joined time slot query.
        String where = whereCause != null ? "WHERE " + whereCause : "";
        // The inner join drops schedule items that have no time slot. Both id columns are aliased
        // (scheduleId, timeSlotId) so they do not collide. For example, the condition stageId = 3
        // ends the query with WHERE stageId = 3, and a null condition leaves it unfiltered.
        String query = "SELECT " +
                " ScheduleItemEntity.id as scheduleId, activityId, stageId, name, subtitle, description, photos, tags, performerIds, " +
                "TimeSlotEntity.id as timeSlotId, dayOfEvent, startDate, endDate " +
                "FROM TimeSlotEntity " +
                "INNER JOIN ScheduleItemEntity ON TimeSlotEntity.scheduleitemid = ScheduleItemEntity.id " + where;
        // The query is wrapped in a SimpleSQLiteQuery with no bind arguments, so the condition
        // text is sent exactly as passed.
        SimpleSQLiteQuery sql = new SimpleSQLiteQuery(query);
        StateFlow data = database.getStateFlow();
        return CoroutineUtils.flowOn(new TagsTimedItemsFlow(data, sql), dispatcher);
    }

    @Override
    public final Flow observeByIds(List ids) {
        StateFlow data = database.getStateFlow();
        // Each id list gets its own ScheduleItemIdsTimedItemsFlow over the current state flow.
        return CoroutineUtils.flowOn(new ScheduleItemIdsTimedItemsFlow(data, ids), dispatcher);
    }

    public static final class Companion {
    }
}
