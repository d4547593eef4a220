/*
 * Supplies the CoreConfigHolder singleton that AppModule binds; it ignores both the resolver and
 * the parameters and calls the no-argument constructor.
 */
package app.di.modules;

import injection.ParametersHolder;

import app.core.CoreConfigHolder;

import resolution.ComponentResolver;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

/**
 * Factory for CoreConfigHolder
 */
public final class ConfigHolderFactory extends Lambda<CoreConfigHolder> implements Function2<ComponentResolver, ParametersHolder, CoreConfigHolder> {
    
    public static final ConfigHolderFactory INSTANCE = new ConfigHolderFactory();

    public ConfigHolderFactory() {
        // Arity 2 matches the resolver and parameters that invoke receives.
        super(2);
    }

    @Override
    public CoreConfigHolder invoke(ComponentResolver $this$bindSingleton, ParametersHolder it) {
        return new CoreConfigHolder();
    }
}
