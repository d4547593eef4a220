/*
 * Builds the single RootViewScope that RootViewModule exposes as the BackPressController. It pulls
 * five dependencies from the resolver: four by the default qualifier and the coroutine scope by
 * the "singleThreadScope" qualifier. It then passes them to the RootViewScope constructor in a
 * fixed order. The binding is a singleton, so these lookups run once per built instance and the
 * captured objects stay fixed for that scope's lifetime.
 */
package app.rootview;

import injection.ParametersHolder;

import app.utils.CallResult;

import resolution.ComponentResolver;

import kotlin.jvm.functions.Function2;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import java.util.Arrays;

import navigation.feature.FeatureInitializerProvider;

import content.async.AsyncContentManager;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class RootViewScopeFactory extends Lambda<RootViewScope> implements Function2<ComponentResolver, ParametersHolder, RootViewScope> {
    public static final RootViewScopeFactory INSTANCE = new RootViewScopeFactory();

    public RootViewScopeFactory() {
        super(2);
    }

    @Override
    public final RootViewScope invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.e(componentResolver, "$this$bindSingleton");
        Intrinsics.e(parametersHolder, "it");
        FeatureInitializerProvider featureInitializerProvider = (FeatureInitializerProvider) CallResult.checkResult(componentResolver.get(Reflection.a(FeatureInitializerProvider.class), Unit.INSTANCE, new ParametersHolder((Object[]) Arrays.copyOf(new Object[0], 0))));
        // RootViewState is a provider binding, so this gets a fresh instance. Its back-press
        // fields are static, so the scope still shares the same flows as every other holder of a
        // RootViewState.
        RootViewState rootViewState = (RootViewState) CallResult.checkResult(componentResolver.get(Reflection.a(RootViewState.class), Unit.INSTANCE, new ParametersHolder((Object[]) Arrays.copyOf(new Object[0], 0))));
        RootViewConfigurationHolder rootViewConfigurationHolder = (RootViewConfigurationHolder) CallResult.checkResult(componentResolver.get(Reflection.a(RootViewConfigurationHolder.class), Unit.INSTANCE, new ParametersHolder((Object[]) Arrays.copyOf(new Object[0], 0))));
        AsyncContentManager asyncContentManager = (AsyncContentManager) CallResult.checkResult(componentResolver.get(Reflection.a(AsyncContentManager.class), Unit.INSTANCE, new ParametersHolder((Object[]) Arrays.copyOf(new Object[0], 0))));
        // This is the only lookup here with a named qualifier. A CoroutineScope registered only
        // under the default qualifier does not satisfy it.
        CoroutineScope coroutineScope = (CoroutineScope) CallResult.checkResult(componentResolver.get(Reflection.a(CoroutineScope.class), "singleThreadScope", new ParametersHolder((Object[]) Arrays.copyOf(new Object[0], 0))));
        return new RootViewScope(featureInitializerProvider, rootViewState, rootViewConfigurationHolder, asyncContentManager, coroutineScope);
    }
}
