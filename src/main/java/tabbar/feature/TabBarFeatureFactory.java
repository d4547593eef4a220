/*
 * Provider function that builds a NavigationFeature from the dependency resolver. It looks up a
 * FeatureInitializerProvider, a ConditionSetSource and a MappedMetadataService and hands them to
 * TabBarFeatureConstructor. TabBarFeatureRegistrar wraps it in a ProviderLambda and binds it as a
 * ViewModel provider.
 */
package tabbar.feature;

import app.utils.CallResult;

import conditions.ConditionSetSource;

import injection.ParametersHolder;
import resolution.ComponentResolver;

import fj.y_2;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import metrics.MappedMetadataService;

import navigation.feature.FeatureInitializerProvider;

public final class TabBarFeatureFactory extends Lambda implements Function2 {
    public TabBarFeatureFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object resolverArg, Object paramsArg) {
        ComponentResolver resolver = (ComponentResolver) resolverArg;
        ParametersHolder parameters = (ParametersHolder) paramsArg;
        Intrinsics.checkNotNullParameter(resolver, "$this$null");
        Intrinsics.checkNotNullParameter(parameters, "it");
        TabBarFeatureConstructor constructor = TabBarFeatureConstructor.instance;
        Object[] providerArgs = new Object[0];
        Unit unit = Unit.INSTANCE;
        Object provider = CallResult.unwrap(resolver.get(y_2.a(FeatureInitializerProvider.class), unit, new ParametersHolder(Arrays.copyOf(providerArgs, 0))));
        Object[] conditionArgs = new Object[0];
        Object conditionSource = CallResult.unwrap(resolver.get(y_2.a(ConditionSetSource.class), unit, new ParametersHolder(Arrays.copyOf(conditionArgs, 0))));
        Object[] metadataArgs = new Object[0];
        return constructor.invoke(provider, conditionSource, CallResult.unwrap(resolver.get(y_2.a(MappedMetadataService.class), unit, new ParametersHolder(Arrays.copyOf(metadataArgs, 0)))));
    }
}
