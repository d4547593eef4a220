/*
 * Builds a NotificationChannelChecker from four dependencies resolved with empty parameters, plus
 * a deferred handle to UrlSubstituter. PerformerListViewModelFactory delegates to INSTANCE, and
 * EventModule registers that adapter as the ViewModel binding keyed by
 * NotificationChannelChecker.class. With EventModule's bindings, SettingsStore comes from
 * RecipeRepositoryFactory and ReminderCallback comes from MyScheduleFactory, so building a checker
 * can pull in the reminders service and its WorkManager.
 */
package app.events.module;

import buildconfig.BuildConfigProvider;
import app.config.AppFeatureHost;
import injection.ParametersHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.notifications.NotificationChannelChecker;
import recipe.SettingsStore;
import app.reminders.ReminderCallback;
import resolution.ComponentResolver;
import resolution.DependencyProvider;
import app.install.UrlSubstituter;
import app.utils.CallResult;

import java.util.Arrays;

public final class ActivitiesPresenterFactory extends Lambda<NotificationChannelChecker> implements Function2<ComponentResolver, ParametersHolder, NotificationChannelChecker> {
    /**
     * Shared instance that PerformerListViewModelFactory invokes; it declares no instance fields.
     */
    public static final ActivitiesPresenterFactory INSTANCE = new ActivitiesPresenterFactory();

    public ActivitiesPresenterFactory() {
        super(2);
    }

    @Override
    public final NotificationChannelChecker invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindViewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Object[] objArr = new Object[0];
        // Java evaluates the arguments left to right, so SettingsStore is resolved first, and if
        // it throws, the ReminderCallback, BuildConfigProvider and AppFeatureHost lookups never
        // run. UrlSubstituter is not resolved here. The checker instead receives a
        // DependencyProvider that holds its type, this resolver and Unit.INSTANCE.
        return new NotificationChannelChecker((SettingsStore) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(SettingsStore.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr, objArr.length)))),
                new DependencyProvider(Reflection.getOrCreateKotlinClass(UrlSubstituter.class), componentResolver, Unit.INSTANCE),
                (ReminderCallback) CallResult.unwrap(componentResolver.resolve(
                        Reflection.getOrCreateKotlinClass(ReminderCallback.class),
                        Unit.INSTANCE,
                        new ParametersHolder(new Object[0]))),
                (BuildConfigProvider) CallResult.unwrap(componentResolver.resolve(
                        Reflection.getOrCreateKotlinClass(BuildConfigProvider.class),
                        Unit.INSTANCE,
                        new ParametersHolder(new Object[0]))),
                (AppFeatureHost) CallResult.unwrap(componentResolver.resolve(
                        Reflection.getOrCreateKotlinClass(AppFeatureHost.class),
                        Unit.INSTANCE,
                        new ParametersHolder(new Object[0])))
        );
    }
}
