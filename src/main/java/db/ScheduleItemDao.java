package db;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method returns a raw ArrayList holding ScheduleItemRecord rows.
 */
public interface ScheduleItemDao {
    ArrayList findByActivityId(long activityId);

    ArrayList findByPerformerIds(String performerIds);

    ArrayList findByQuery(f1.a_2 query);

    ArrayList findByScheduleIds(List scheduleIds);
}
