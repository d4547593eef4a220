/*
 * Factory that creates an empty RootViewConfigurationHolder. RootViewModule registers it as a
 * SINGLETON, so the recipes and the root scope that resolve the holder with the default qualifier
 * share one instance. They therefore also share its configuration field and event flow.
 */
package app.rootview;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import kotlin.jvm.functions.Function2;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfigurationHolderFactory extends Lambda<RootViewConfigurationHolder> implements Function2<ComponentResolver, ParametersHolder, RootViewConfigurationHolder> {
    public static final ConfigurationHolderFactory INSTANCE = new ConfigurationHolderFactory();

    public ConfigurationHolderFactory() {
        super(2);
    }

    @Override
    public final RootViewConfigurationHolder invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.e(componentResolver, "$this$bindSingleton");
        Intrinsics.e(parametersHolder, "it");
        RootViewConfigurationHolder obj= new RootViewConfigurationHolder();
        return obj;
    }
}
