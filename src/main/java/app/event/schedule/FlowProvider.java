package app.event.schedule;

import kotlinx.coroutines.flow.e_2;

/**
 * Supplies flows of schedule data keyed by an activity id.
 */
public interface FlowProvider {
    e_2 observeItem(long activityId);
    e_2 observeItems(long activityId);
}
