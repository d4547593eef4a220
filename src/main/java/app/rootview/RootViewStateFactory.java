/*
 * Provider factory that creates a new RootViewState on each lookup. Every back-press field on
 * RootViewState is static, so all these instances read and write the same flows.
 */
package app.rootview;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import kotlin.jvm.functions.Function2;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RootViewStateFactory extends Lambda<RootViewState> implements Function2<ComponentResolver, ParametersHolder, RootViewState> {
    public static final RootViewStateFactory INSTANCE = new RootViewStateFactory();

    public RootViewStateFactory() {
        super(2);
    }

    @Override
    public final RootViewState invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.e(componentResolver, "$this$bindProvider");
        Intrinsics.e(parametersHolder, "it");
        RootViewState rootViewState = new RootViewState();
        return rootViewState;
    }
}
