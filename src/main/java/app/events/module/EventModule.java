/*
 * Wires the event features into the dependency container. register binds each type, plus a third
 * argument that separates bindings of one type, to a factory and a ComponentKind. That argument is
 * a class object for view models, a string name, a companion key, or Unit.INSTANCE when unnamed.
 * resolve then fetches one component and calls it. Most factories pull their own inputs back out
 * of the container, so these bindings form a graph. FlowProvider feeds the repositories and the
 * AutomationStore, SettingsStore feeds the recipe and reminder objects, and named
 * FavoritesCollection bindings feed view models, conditions and automations.
 */
package app.events.module;

import androidx.lifecycle.ViewModel;

import app.content.ContentActivityStore;
import app.activity.ActivityDetailViewModel;
import app.automation.AutomationManager;
import automationbinding.ConfigStore;
import binding.ComponentKind;
import com.allevan.event.activity.conditions.IsInMyActivitiesCondition;
import com.allevan.event.activity.viewmodel.ActivitiesListViewModel;
import com.allevan.event.performers.conditions.IsInMyPerformersCondition;
import com.allevan.event.searchProvider.ActivitiesSearchProvider;
import com.allevan.event.searchProvider.PerformersSearchProvider;
import conditions.Condition;
import performerdata.PerformerDataSource;
import app.database.FlowProvider;
import favorites.FavoritesCollection;
import app.event.ActivitiesListFeature;
import app.event.ActivityDetailFeature;
import features.EventAutomationA;
import features.EventAutomationB;
import binding.ComponentRegistrar;
import injection.ParametersHolder;
import cache.ItemRepository;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.di3.ModuleAssembly;
import app.notifications.NotificationChannelChecker;
import performers2.PerformersModule;
import recipe.RecipeEventProcessor;
import recipe.RecipeOverride;
import recipe.SettingsStore;
import app.reminders2.ReminderPermissionPrompter;
import app.reminders.ReminderCallback;
import app.reminders.ScheduleRemindersFeature;
import resolution.ComponentResolver;
import schedule.ScheduleAutomationA;
import schedule.ScheduleAutomationB;
import schedule.ScheduleModule;
import app.schedule.data.ScheduleDataSource;
import app.search.SearchProvider;
import app.utils.CallResult;
import app.utils.LayoutHelpers;

import java.util.Arrays;

public final class EventModule implements ModuleAssembly {
    @Override
    public final void register(final ComponentRegistrar componentRegistrar) {
        Intrinsics.checkNotNullParameter(componentRegistrar, "registrar");
        // The nested schedule and performers modules are handed to the registrar first, ahead of
        // this module's own bindings.
        componentRegistrar.registerModule(new ScheduleModule());
        componentRegistrar.registerModule(new PerformersModule());
        // ContentActivityStore is bound under Unit.INSTANCE; the list and detail view model
        // providers and the activities search factory all resolve it with that qualifier.
        componentRegistrar.register(
                Reflection.getOrCreateKotlinClass(ContentActivityStore.class),
                ComponentKind.PROVIDER,
                Unit.INSTANCE,
                ActivitiesRepositoryFactory.INSTANCE);

        // Three ViewModel bindings share one type and differ only by the class object in the
        // qualifier slot. Each maps to an adapter that delegates to a provider, and a duplicated
        // class object here would collide with another binding.
        componentRegistrar.register(
                Reflection.getOrCreateKotlinClass(ViewModel.class),
                ComponentKind.PROVIDER,
                ActivitiesListViewModel.class,
                new ActivitiesListViewModelFactory());

        componentRegistrar.register(
                Reflection.getOrCreateKotlinClass(ViewModel.class),
                ComponentKind.PROVIDER,
                ActivityDetailViewModel.class,
                new EventsViewModelFactory());

        // Calling getClass() on the companion throws if the reference is null, before its feature
        // key is read; the same pattern precedes each key taken from a companion.
        ActivityDetailFeature.Companion.getClass();
        LayoutHelpers.registerFeature(componentRegistrar, ActivityDetailFeature.featureKey, new ActivitiesFeatureBinder());

        ActivitiesListFeature.Companion.getClass();
        LayoutHelpers.registerFeature(componentRegistrar, ActivitiesListFeature.featureKey, new ActivitiesFeatureFactory());

        ScheduleRemindersFeature.Companion.getClass();
        // The ScheduleRemindersFeature key is served by PerformersFeatureFactory, which returns a
        // new ScheduleRemindersFeature.
        LayoutHelpers.registerFeature(componentRegistrar, ScheduleRemindersFeature.FEATURE_KEY, new PerformersFeatureFactory());

        componentRegistrar.register(
                Reflection.getOrCreateKotlinClass(ReminderPermissionPrompter.class),
                ComponentKind.PROVIDER,
                Unit.INSTANCE,
                ScheduleSyncFactory.INSTANCE);
        componentRegistrar.register(
                Reflection.getOrCreateKotlinClass(PerformerDataSource.class),
                ComponentKind.PROVIDER,
                Unit.INSTANCE,
                DataRepositoryFactory.INSTANCE);
        componentRegistrar.register(
                Reflection.getOrCreateKotlinClass(ItemRepository.class),
                ComponentKind.PROVIDER,
                Unit.INSTANCE,
                ItemRepositoryFactory.INSTANCE);
        componentRegistrar.register(
                Reflection.getOrCreateKotlinClass(ScheduleDataSource.class),
                ComponentKind.PROVIDER,
                Unit.INSTANCE,
                EventFeedFactory.INSTANCE);
        // FlowProvider is a SINGLETON served by DatabaseFactory. The factories for
        // ContentActivityStore, PerformerDataSource, ItemRepository, ScheduleDataSource and
        // EventDataProcessor resolve it, and so does the inline AutomationStore binding.
        componentRegistrar.register(
                Reflection.getOrCreateKotlinClass(FlowProvider.class),
                ComponentKind.SINGLETON,
                Unit.INSTANCE,
                DatabaseFactory.INSTANCE);
        // EventDataProcessor is served by ServiceAssemblyFactory and consumed by both recipe
        // factories registered next.
        componentRegistrar.register(
                Reflection.getOrCreateKotlinClass(EventDataProcessor.class),
                ComponentKind.PROVIDER,
                Unit.INSTANCE,
                ServiceAssemblyFactory.INSTANCE);
        // The two recipe bindings use string names instead of Unit.INSTANCE, and each gets a new
        // factory object instead of a shared INSTANCE.
        componentRegistrar.register(
                Reflection.getOrCreateKotlinClass(RecipeEventProcessor.class),
                ComponentKind.PROVIDER,
                "recipe",
                new RecipeEventProcessorFactory());
        componentRegistrar.register(
                Reflection.getOrCreateKotlinClass(RecipeOverride.class),
                ComponentKind.PROVIDER,
                "recipeOverride",
                new RecipeOverrideFactory());
        // SettingsStore is a SINGLETON with no dependencies. The recipe factories,
        // ActivitiesPresenterFactory, MyActivitiesFavoritesFactory and MyScheduleFactory all
        // resolve it.
        componentRegistrar.register(
                Reflection.getOrCreateKotlinClass(SettingsStore.class),
                ComponentKind.SINGLETON,
                Unit.INSTANCE,
                RecipeRepositoryFactory.INSTANCE);
        // ReminderCallback is served by MyScheduleFactory, whose ConcreteScheduleRemindersService
        // is what resolve below fetches.
        componentRegistrar.register(
                Reflection.getOrCreateKotlinClass(ReminderCallback.class),
                ComponentKind.SINGLETON,
                Unit.INSTANCE,
                MyScheduleFactory.INSTANCE);

        // The ViewModel keyed by NotificationChannelChecker.class is built by
        // PerformerListViewModelFactory, which delegates to ActivitiesPresenterFactory.
        componentRegistrar.register(
                Reflection.getOrCreateKotlinClass(ViewModel.class),
                ComponentKind.PROVIDER,
                NotificationChannelChecker.class,
                new PerformerListViewModelFactory());

        final ActivitiesSearchProvider.Companion companion = ActivitiesSearchProvider.Companion;
        companion.getClass();
        // Two SearchProvider bindings coexist, distinguished only by each provider's companion
        // key.
        componentRegistrar.register(
                Reflection.getOrCreateKotlinClass(SearchProvider.class),
                ComponentKind.PROVIDER,
                ActivitiesSearchProvider.key,
                new ActivitiesSearchFactory());

        final PerformersSearchProvider.Companion companion2 = PerformersSearchProvider.Companion;
        companion2.getClass();
        componentRegistrar.register(
                Reflection.getOrCreateKotlinClass(SearchProvider.class),
                ComponentKind.PROVIDER,
                PerformersSearchProvider.key,
                new PerformersSearchFactory());

        // This name must match the string that the view model, condition and automation factories
        // pass when they resolve it; a different spelling on either side leaves those lookups
        // without this binding.
        componentRegistrar.register(
                Reflection.getOrCreateKotlinClass(FavoritesCollection.class),
                ComponentKind.PROVIDER,
                "MyActivities",
                MyActivitiesFavoritesFactory.INSTANCE);

        final IsInMyActivitiesCondition.Companion companion4 = IsInMyActivitiesCondition.Companion;
        companion4.getClass();
        // Two Condition bindings keyed by each condition's companion key; both condition factories
        // wrap a FavoritesCollection that they resolve by name.
        componentRegistrar.register(
                Reflection.getOrCreateKotlinClass(Condition.class),
                ComponentKind.PROVIDER,
                IsInMyActivitiesCondition.key,
                new MyActivitiesConditionFactory());

        final IsInMyPerformersCondition.Companion companion5 = IsInMyPerformersCondition.Companion;
        companion5.getClass();
        componentRegistrar.register(
                Reflection.getOrCreateKotlinClass(Condition.class),
                ComponentKind.PROVIDER,
                IsInMyPerformersCondition.KEY,
                new MyPerformersConditionFactory());
        // AutomationManager is a SINGLETON; ActivityLinkFactory hands the manager the resolver
        // itself, and MyActivitiesFavoritesFactory resolves this binding.
        componentRegistrar.register(
                Reflection.getOrCreateKotlinClass(AutomationManager.class),
                ComponentKind.SINGLETON,
                Unit.INSTANCE,
                ActivityLinkFactory.INSTANCE);
        // Each automation key maps to a binding that resolves the "MyActivities" and "MySchedule"
        // collections, the AutomationStore and a Logger2.
        ConfigStore.registerAutomation(componentRegistrar,
                EventAutomationA.KEY, AutomationBindingsA.INSTANCE);
        ConfigStore.registerAutomation(componentRegistrar,
                EventAutomationB.KEY, AutomationBindingsB.INSTANCE);
        ConfigStore.registerAutomation(componentRegistrar,
                ScheduleAutomationA.KEY, AutomationBindingsC.INSTANCE);
        ConfigStore.registerAutomation(componentRegistrar,
                ScheduleAutomationB.KEY, AutomationBindingsD.INSTANCE);
        // AutomationStore is bound inline as a SINGLETON over the FlowProvider; the lambda
        // resolves through the resolver it is given and ignores its params argument.
        componentRegistrar.register(Reflection.getOrCreateKotlinClass(automationdata.AutomationStore.class), ComponentKind.SINGLETON, Unit.INSTANCE,
                (resolver, params) -> new automationdata.AutomationStore((FlowProvider) CallResult.unwrap(resolver.resolve(
                        Reflection.getOrCreateKotlinClass(FlowProvider.class), Unit.INSTANCE, new ParametersHolder(new Object[0])))));
    }

    /**
     * Resolves ReminderCallback, which with the bindings above is the
     * ConcreteScheduleRemindersService from MyScheduleFactory, and calls onReminderCleared on it.
     * Getting it may run MyScheduleFactory, so register must have bound Context,
     * ScheduleDataSource, SettingsStore and that factory's other inputs before this method runs.
     */
    @Override
    public final void resolve(final ComponentResolver componentResolver) {
        Intrinsics.checkNotNullParameter(componentResolver, "resolver");
        Object[] objArr = new Object[0];
        ((ReminderCallback) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(ReminderCallback.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr, objArr.length)))))
                .onReminderCleared();
    }
}
