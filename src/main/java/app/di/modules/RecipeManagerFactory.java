/*
 * Exposes the ConfiguredTimeZoneProvider constructor as a one-argument function through INSTANCE.
 * RecipeManagerBinding calls it with the resolved CoreConfigHolder.
 */
package app.di.modules;

import app.core.CoreConfigHolder;

import app.timezone.ConfiguredTimeZoneProvider;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Factory for ConfiguredTimeZoneProvider
 */
public final class RecipeManagerFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * This bridges the raw Function1 interface. It casts its argument to CoreConfigHolder and
     * delegates to the typed invoke, so any other type throws ClassCastException.
     */
    public final Object invoke(Object p0) { return invoke((CoreConfigHolder) p0); }

    
    public static final RecipeManagerFactory INSTANCE = new RecipeManagerFactory();

    public RecipeManagerFactory() {
        super(1, ConfiguredTimeZoneProvider.class, "<init>", "<init>(Lcom/example/core/recipe/CoreConfigurationHolder;)V", 0);
    }

    public ConfiguredTimeZoneProvider invoke(CoreConfigHolder p0) {
        return new ConfiguredTimeZoneProvider(p0);
    }
}
