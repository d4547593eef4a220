/*
 * Builds the MyActivitiesFavorites that EventModule registers as the FavoritesCollection named
 * "MyActivities". That collection is resolved by the list and detail view models, the activities
 * condition and all four automation bindings. The factory resolves a RemoteStateListener, the
 * AutomationManager, the SettingsStore and an AsyncExecutor in that order. UrlSubstituter is held
 * back behind a DependencyProvider, and a coroutine scope is created on the default dispatcher.
 */
package app.events.module;

import app.automation.AutomationManager;
import executors.AsyncExecutor;
import features.MyActivitiesFavorites;
import injection.ParametersHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import recipe.SettingsStore;
import resolution.ComponentResolver;
import resolution.DependencyProvider;
import app.remotestate.RemoteStateListener;
import app.install.UrlSubstituter;
import app.utils.CallResult;

import java.util.Arrays;

public final class MyActivitiesFavoritesFactory extends Lambda<MyActivitiesFavorites> implements Function2<ComponentResolver, ParametersHolder, MyActivitiesFavorites> {
    public static final MyActivitiesFavoritesFactory INSTANCE = new MyActivitiesFavoritesFactory();

    public MyActivitiesFavoritesFactory() {
        super(2);
    }

    @Override
    public final MyActivitiesFavorites invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // UrlSubstituter is not resolved here; the DependencyProvider keeps its type, this
        // resolver and Unit.INSTANCE, and it is built before any lookup runs.
        DependencyProvider urlSubstituter = new DependencyProvider(Reflection.getOrCreateKotlinClass(UrlSubstituter.class), componentResolver, Unit.INSTANCE);
        Object[] objArr = new Object[0];
        RemoteStateListener favoritesStorage = (RemoteStateListener) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(RemoteStateListener.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr, objArr.length))));
        Object[] objArr2 = new Object[0];
        // The SINGLETON from ActivityLinkFactory; the automation factories in EventModule in turn
        // resolve the "MyActivities" collection this factory builds.
        AutomationManager automationManager = (AutomationManager) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(AutomationManager.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr2, objArr2.length))));
        Object[] objArr3 = new Object[0];
        // The SINGLETON from RecipeRepositoryFactory, resolved with Unit.INSTANCE and no
        // parameters.
        SettingsStore settingsStore = (SettingsStore) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(SettingsStore.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr3, objArr3.length))));
        Object[] objArr4 = new Object[0];
        AsyncExecutor asyncExecutor = (AsyncExecutor) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(AsyncExecutor.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr4, objArr4.length))));
        // createScope is called on each invoke rather than the scope being resolved from the
        // container.
        CoroutineScope scope = CallResult.createScope(Dispatchers.getDefault());
        return new MyActivitiesFavorites(urlSubstituter, favoritesStorage, automationManager, settingsStore, asyncExecutor, scope);
    }
}
