/*
 * Read interface for schedule data as flows: by item id, by name, by an optional condition, or by
 * a list of item ids.
 */
package app.schedule.data;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface ScheduleDataSource {
    Flow observeItem(long scheduleItemId);

    Flow observeByName(String activityName);

    Flow observeFiltered(String whereCause);

    Flow<List<app.schedule.timed.TimedScheduleItem>> observeByIds(List<Long> ids);
}
