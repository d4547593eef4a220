package app.rootview;

import ai.ParametersHolder;

import ci.ComponentResolver;

import ej.Function2;

import fj.Intrinsics;
import fj.Lambda;

import kotlinx.coroutines.flow.d1_2;

import ti.Unit;

/**
 * Although bound as a provider, this returns the one static backPressFlow every time; nothing new
 * is created.
 */
public final class StateProviderFactory extends Lambda implements Function2<ComponentResolver, ParametersHolder, d1_2<? extends Unit>> {
    public static final StateProviderFactory INSTANCE = new StateProviderFactory();

    public StateProviderFactory() {
        super(2);
    }

    @Override
    public final d1_2<Unit> invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.e(componentResolver, "$this$bindProvider");
        Intrinsics.e(parametersHolder, "it");
        // Only touches the companion; the flow is read from the static field.
        RootViewState.Companion.getClass();
        return RootViewState.backPressFlow;
    }
}
