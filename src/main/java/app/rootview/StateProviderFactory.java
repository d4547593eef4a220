/*
 * Provider factory for the StateFlow binding. Each lookup returns RootViewState's static
 * backPressFlow, so although the binding kind is PROVIDER, every caller receives the same flow
 * object.
 */
package app.rootview;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import kotlin.jvm.functions.Function2;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.Unit;

public final class StateProviderFactory extends Lambda<StateFlow<? extends Unit>> implements Function2<ComponentResolver, ParametersHolder, StateFlow<? extends Unit>> {
    public static final StateProviderFactory INSTANCE = new StateProviderFactory();

    public StateProviderFactory() {
        super(2);
    }

    @Override
    public final StateFlow<Unit> invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.e(componentResolver, "$this$bindProvider");
        Intrinsics.e(parametersHolder, "it");
        // The companion access only touches RootViewState's statics. The value returned next does
        // not depend on it.
        RootViewState.Companion.getClass();
        return RootViewState.backPressFlow;
    }
}
