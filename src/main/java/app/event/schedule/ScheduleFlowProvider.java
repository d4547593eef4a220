/*
 * Supplies schedule flows by wrapping the data source's state flow in an id-filtered flow and
 * running it with the dispatcher given at construction. Each call builds a new flow object, and
 * nothing is cached between calls.
 */
package app.event.schedule;

import geomap.CoroutineUtils;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class ScheduleFlowProvider implements FlowProvider {

    public final CoroutineContext context;

    public final app.database.FlowProvider dataSource;

    public ScheduleFlowProvider(app.database.FlowProvider data, kotlinx.coroutines.CoroutineDispatcher backgroundContext) {
        Intrinsics.checkNotNullParameter(backgroundContext, "backgroundContext");
        this.dataSource = data;
        this.context = backgroundContext;
    }

    @Override // app.event.schedule.FlowProvider
    public final Flow observeItem(long id) {
        // The state flow is read from the data source on every call, so each returned flow is
        // built on the source's current state flow.
        return CoroutineUtils.flowOn(new ScheduleItemByIdFlow(this.dataSource.getStateFlow(), id), this.context);
    }

    @Override // app.event.schedule.FlowProvider
    public final Flow observeItems(long id) {
        return CoroutineUtils.flowOn(new ScheduleItemsForActivityFlow(this.dataSource.getStateFlow(), id), this.context);
    }
}
