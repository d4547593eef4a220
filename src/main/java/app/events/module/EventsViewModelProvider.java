/*
 * Assembles an ActivityDetailViewModel from eight dependencies, each looked up on the given
 * resolver with an empty parameter list. Two of them share the FavoritesCollection type and differ
 * only by name, "MySchedule" and "MyActivities", while the rest use Unit.INSTANCE. The order of
 * the constructor arguments differs from the lookup order for the widget pair. Anyone editing
 * either list must therefore match the arguments by type and name, not by position.
 */
package app.events.module;

import app.content.ContentActivityStore;
import app.activity.ActivityDetailViewModel;
import favorites.FavoritesCollection;
import injection.ParametersHolder;
import cache.ItemRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.localization.Translator;
import resolution.ComponentResolver;
import app.schedule.data.ScheduleDataSource;
import app.utils.CallResult;
import app.widgets.WidgetCollectionLookup;
import app.widgets.WidgetRegistry2;

import java.util.Arrays;

public final class EventsViewModelProvider extends Lambda<ActivityDetailViewModel> implements Function2<ComponentResolver, ParametersHolder, ActivityDetailViewModel> {
    /**
     * Shared instance invoked by EventsViewModelFactory; it declares no instance fields.
     */
    public static final EventsViewModelProvider INSTANCE = new EventsViewModelProvider();

    public EventsViewModelProvider() {
        super(2);
    }

    @Override
    public final ActivityDetailViewModel invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindViewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Object[] objArr = new Object[0];
        // With EventModule's bindings, this is the ContentActivityRepository from
        // ActivitiesRepositoryFactory.
        ContentActivityStore activityRepository = (ContentActivityStore) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(ContentActivityStore.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr, objArr.length))));
        // Served by EventFeedFactory as a RoomScheduleDataSource over the shared FlowProvider.
        ScheduleDataSource scheduleDataSource = (ScheduleDataSource) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(ScheduleDataSource.class),
                Unit.INSTANCE,
                new ParametersHolder(new Object[0])));
        // Served by ItemRepositoryFactory as a PagedItemRepository over the same FlowProvider.
        ItemRepository itemRepository = (ItemRepository) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(ItemRepository.class),
                Unit.INSTANCE,
                new ParametersHolder(new Object[0])));
        Translator translator = (Translator) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(Translator.class),
                Unit.INSTANCE,
                new ParametersHolder(new Object[0])));
        // Both collections have the same type, so the fifth and sixth constructor arguments are
        // tied only by these names; swapping them would still compile and would swap the lists.
        FavoritesCollection mySchedule = (FavoritesCollection) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(FavoritesCollection.class),
                "MySchedule",
                new ParametersHolder(new Object[0])));
        FavoritesCollection myActivities = (FavoritesCollection) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(FavoritesCollection.class),
                "MyActivities",
                new ParametersHolder(new Object[0])));
        // Resolved before the lookup but passed after it, because the constructor takes
        // widgetCollectionLookup seventh and widgetRegistry eighth.
        WidgetRegistry2 widgetRegistry = (WidgetRegistry2) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(WidgetRegistry2.class),
                Unit.INSTANCE,
                new ParametersHolder(new Object[0])));
        WidgetCollectionLookup widgetCollectionLookup = (WidgetCollectionLookup) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(WidgetCollectionLookup.class),
                Unit.INSTANCE,
                new ParametersHolder(new Object[0])));
        return new ActivityDetailViewModel(activityRepository, scheduleDataSource, itemRepository, translator,
                mySchedule, myActivities, widgetCollectionLookup, widgetRegistry);
    }
}
