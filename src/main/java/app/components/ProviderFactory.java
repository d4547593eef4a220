/*
 * Function of a scope and parameters that ignores both and builds a new TicketProviderResolver on
 * each call. PluginRegistrar passes the shared INSTANCE as the factory for the
 * TicketProviderFactory binding.
 */
package app.components;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import app.tickets.TicketProviderResolver;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Provider factory for the ticket provider binding.
 *
 * Each call returns a new [TicketProviderResolver].
 */
public final class ProviderFactory
    extends Lambda<Object>
    implements Function2<ComponentResolver, ParametersHolder, Object>
{
    public static final ProviderFactory INSTANCE = new ProviderFactory();

    public ProviderFactory() {
        // Arity 2 matches the Function2 interface this lambda implements.
        super(2);
    }

    @Override
    public final Object invoke(ComponentResolver scope, ParametersHolder parameters) {
        return new TicketProviderResolver();
    }
}
