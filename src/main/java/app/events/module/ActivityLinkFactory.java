/*
 * Builds the ConcreteAutomationManager that EventModule registers as the SINGLETON
 * AutomationManager. The manager receives the resolver itself, a resolved Logger2, and a coroutine
 * scope that CallResult.createScope builds over the default dispatcher.
 */
package app.events.module;

import app.automation.ConcreteAutomationManager;
import injection.ParametersHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import logging.Logger2;
import resolution.ComponentResolver;
import app.utils.CallResult;

import java.util.Arrays;

public final class ActivityLinkFactory extends Lambda<ConcreteAutomationManager> implements Function2<ComponentResolver, ParametersHolder, ConcreteAutomationManager> {
    public static final ActivityLinkFactory INSTANCE = new ActivityLinkFactory();

    public ActivityLinkFactory() {
        super(2);
    }

    @Override
    public final ConcreteAutomationManager invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Object[] objArr = new Object[0];
        // The manager is handed componentResolver itself, not just values resolved from it.
        // MyActivitiesFavoritesFactory resolves this AutomationManager, and the automation
        // factories resolve the collection that factory builds. createScope is called once per
        // invoke.
        return new ConcreteAutomationManager(componentResolver, (Logger2) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(Logger2.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr, objArr.length)))),
                CallResult.createScope(Dispatchers.getDefault()));
    }
}
