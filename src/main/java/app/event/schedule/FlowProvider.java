/*
 * Declares schedule flow lookups by long id: one item, many items.
 */
package app.event.schedule;

import kotlinx.coroutines.flow.Flow;

public interface FlowProvider {
    Flow observeItem(long activityId);
    Flow observeItems(long activityId);
}
