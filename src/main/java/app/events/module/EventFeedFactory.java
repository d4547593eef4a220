/*
 * Creates a RoomScheduleDataSource from the FlowProvider resolved on the given resolver and the
 * default coroutine dispatcher. EventModule binds it as the PROVIDER for ScheduleDataSource, which
 * EventsViewModelProvider and MyScheduleFactory resolve.
 */
package app.events.module;

import app.database.FlowProvider;
import injection.ParametersHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import resolution.ComponentResolver;
import app.schedule.data.RoomScheduleDataSource;
import app.utils.CallResult;

import java.util.Arrays;

public final class EventFeedFactory extends Lambda<RoomScheduleDataSource> implements Function2<ComponentResolver, ParametersHolder, RoomScheduleDataSource> {
    public static final EventFeedFactory INSTANCE = new EventFeedFactory();

    public EventFeedFactory() {
        super(2);
    }

    @Override
    public final RoomScheduleDataSource invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Object[] objArr = new Object[0];
        // With EventModule's bindings, this FlowProvider is the RoomDatabaseHelper built by
        // DatabaseFactory.
        FlowProvider flowProvider = (FlowProvider) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(FlowProvider.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr, objArr.length))));
        // The data source receives the shared default dispatcher, not the "singleThreadScope"
        // scope that DatabaseFactory gives the database helper.
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        return new RoomScheduleDataSource(flowProvider, dispatcher);
    }
}
