/*
 * Declares a bulk insert and a lookup by schedule item for time slot rows.
 */
package app.timeslot;

import java.util.ArrayList;
import java.util.List;

public interface TimeSlotDao {
    void insertAll(List<TimeSlotEntity> list);

    ArrayList findByScheduleItemId(long scheduleItemId);
}
