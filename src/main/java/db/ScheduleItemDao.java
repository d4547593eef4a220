/*
 * Declares lookups that return schedule items joined with their time slots, by activity, performer
 * text, schedule ids or a caller-built query.
 */
package db;

import java.util.ArrayList;
import java.util.List;

public interface ScheduleItemDao {
    ArrayList findByActivityId(long activityId);

    ArrayList findByPerformerIds(String performerIds);

    ArrayList findByQuery(androidx.sqlite.db.SupportSQLiteQuery query);

    ArrayList findByScheduleIds(List scheduleIds);
}
