/*
 * Supplies AppModule's TimeZoneProvider. invoke resolves the CoreConfigHolder by type with the
 * Unit qualifier and an empty ParametersHolder, and RecipeManagerFactory wraps it in a
 * ConfiguredTimeZoneProvider.
 */
package app.di.modules;

import injection.ParametersHolder;

import app.core.CoreConfigHolder;

import app.timezone.TimeZoneProvider;

import app.utils.CallResult;

import resolution.ComponentResolver;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves the configuration holder and creates the time zone provider from it.
 */
public final class RecipeManagerBinding extends Lambda<TimeZoneProvider> implements Function2<ComponentResolver, ParametersHolder, TimeZoneProvider> {

    public RecipeManagerBinding() {
        super(2);
    }

    @Override
    public TimeZoneProvider invoke(ComponentResolver $this$null, ParametersHolder it) {
        RecipeManagerFactory factory = RecipeManagerFactory.INSTANCE;

        Object arg = CallResult.getOrNull($this$null.get(Reflection.getOrCreateKotlinClass(CoreConfigHolder.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));
        // The ConfiguredTimeZoneProvider is returned as a TimeZoneProvider. The ParametersHolder
        // argument is ignored, and a null holder from CallResult.getOrNull passes the cast
        // unchanged.
        return factory.invoke((CoreConfigHolder) arg);
    }
}
