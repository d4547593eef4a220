/*
 * Builds an EventAutomationB from the "MyActivities" and "MySchedule" favorites collections, the
 * AutomationStore and a Logger2, and EventModule registers INSTANCE under EventAutomationB.KEY
 * through ConfigStore.registerAutomation. Its steps match those of the other automation bindings;
 * only the constructed type and the registration key differ, so argument order must match the
 * EventAutomationB constructor.
 */
package app.events.module;

import automationdata.AutomationStore;
import favorites.FavoritesCollection;
import features.EventAutomationB;
import injection.ParametersHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import logging.Logger2;
import resolution.ComponentResolver;
import app.utils.CallResult;

import java.util.Arrays;

public final class AutomationBindingsB extends Lambda<EventAutomationB> implements Function2<ComponentResolver, ParametersHolder, EventAutomationB> {
    public static final AutomationBindingsB INSTANCE = new AutomationBindingsB();

    public AutomationBindingsB() {
        super(2);
    }

    @Override
    public final EventAutomationB invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindAutomation");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Object[] objArr = new Object[0];
        // The name "MyActivities" selects the collection served by MyActivitiesFavoritesFactory in
        // EventModule.
        FavoritesCollection favoritesCollection = (FavoritesCollection) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(FavoritesCollection.class),
                "MyActivities",
                new ParametersHolder(Arrays.copyOf(objArr, objArr.length))));
        Object[] objArr2 = new Object[0];
        // The second collection shares the type of the first, so only the "MySchedule" string
        // decides which list lands in the second constructor slot.
        FavoritesCollection favoritesCollection2 = (FavoritesCollection) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(FavoritesCollection.class),
                "MySchedule",
                new ParametersHolder(Arrays.copyOf(objArr2, objArr2.length))));
        Object[] objArr3 = new Object[0];
        // Resolved with Unit.INSTANCE, the qualifier of the inline SINGLETON AutomationStore
        // binding in EventModule.
        AutomationStore automationStore = (AutomationStore) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(AutomationStore.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr3, objArr3.length))));
        Object[] objArr4 = new Object[0];
        // Logger2 is resolved last, inside the argument list, after the store lookup succeeds.
        return new EventAutomationB(favoritesCollection, favoritesCollection2, automationStore, (Logger2) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(Logger2.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr4, objArr4.length)))));
    }
}
