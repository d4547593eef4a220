/*
 * Builds the ConcreteScheduleRemindersService that EventModule registers as the SINGLETON
 * ReminderCallback. EventModule.resolve fetches that service to call onReminderCleared, and
 * ActivitiesPresenterFactory resolves it too. The factory first obtains WorkManager from the
 * resolved Context and checks it for null. It then creates a coroutine scope and resolves, in
 * order, the executor, time zone, translator, settings, schedule data, feature host and the
 * "MySchedule" collection, all with empty parameters. UrlSubstituter is passed as a
 * DependencyProvider rather than resolved.
 */
package app.events.module;

import android.content.Context;

import config.AppConfig;
import executors.AsyncExecutor;
import favorites.FavoritesCollection;
import app.config.AppFeatureHost;
import injection.ParametersHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.localization.Translator;
import androidx.work.WorkManager;
import recipe.SettingsStore;
import reminders.ConcreteScheduleRemindersService;
import resolution.ComponentResolver;
import resolution.DependencyProvider;
import app.schedule.data.ScheduleDataSource;
import app.timezone.TimeZoneProvider;
import app.install.UrlSubstituter;
import app.utils.CallResult;

public final class MyScheduleFactory extends Lambda<ConcreteScheduleRemindersService> implements Function2<ComponentResolver, ParametersHolder, ConcreteScheduleRemindersService> {
    public static final MyScheduleFactory INSTANCE = new MyScheduleFactory();

    public MyScheduleFactory() {
        super(2);
    }

    @Override
    public final ConcreteScheduleRemindersService invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // WorkManager.getInstance receives the Context resolved through componentResolver.
        WorkManager instance = WorkManager.getInstance((Context) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(Context.class),
                Unit.INSTANCE,
                new ParametersHolder(new Object[0]))));
        // Throws with the given message if getInstance returns null, before any other dependency is
        // resolved.
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(resolve())");
        // createScope runs only after the WorkManager check passes, so a null WorkManager stops
        // the factory before any scope is made.
        CoroutineScope scope = CallResult.createScope(Dispatchers.getDefault());
        // The four values are kept as Object and cast only in the constructor call. A wrong type
        // throws ClassCastException there, after these lookups but before the ScheduleDataSource,
        // AppFeatureHost and "MySchedule" lookups inside the call.
        Object unwrap = CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(AsyncExecutor.class),
                Unit.INSTANCE,
                new ParametersHolder(new Object[0])));
        Object unwrap2 = CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(TimeZoneProvider.class),
                Unit.INSTANCE,
                new ParametersHolder(new Object[0])));
        Object unwrap3 = CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(Translator.class),
                Unit.INSTANCE,
                new ParametersHolder(new Object[0])));
        Object unwrap4 = CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(SettingsStore.class),
                Unit.INSTANCE,
                new ParametersHolder(new Object[0])));
        // Arguments evaluate left to right, so ScheduleDataSource, served by EventFeedFactory, is
        // resolved next, then AppFeatureHost, then the "MySchedule" collection. The
        // DependencyProvider carries this resolver, not the global one.
        return new ConcreteScheduleRemindersService(instance, scope, (AsyncExecutor) unwrap, (TimeZoneProvider) unwrap2, (Translator) unwrap3, (SettingsStore) unwrap4, (ScheduleDataSource) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(ScheduleDataSource.class),
                Unit.INSTANCE,
                new ParametersHolder(new Object[0]))),
                new DependencyProvider(Reflection.getOrCreateKotlinClass(UrlSubstituter.class), componentResolver, Unit.INSTANCE),
                (AppFeatureHost) CallResult.unwrap(componentResolver.resolve(
                        Reflection.getOrCreateKotlinClass(AppFeatureHost.class),
                        Unit.INSTANCE,
                        new ParametersHolder(new Object[0]))),
                (FavoritesCollection) CallResult.unwrap(componentResolver.resolve(
                        Reflection.getOrCreateKotlinClass(FavoritesCollection.class),
                        "MySchedule",
                        new ParametersHolder(new Object[0])))
        );
    }
}
