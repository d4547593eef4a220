/*
 * Looks up a TicketProvider from the component resolver, using the provider info's key as the
 * qualifier, then loads the info's JSON parameters into it before returning it. A failed lookup is
 * logged with the key and rethrown. loadData runs outside the try, so its failures propagate
 * without this log.
 */
package app.tickets;

import app.utils.CallResult;

import com.allevan.ticketing.providers.ProviderInfo;

import resolution.ComponentResolver;

import geomap.CoroutineUtils;

import injection.ParametersHolder;

import java.util.Arrays;

import logging.Logger2;

import logging.Logger2;

import reflection.TypeLookup;

public final class TicketProviderResolver implements TicketProviderFactory {
    @Override
    public final TicketProvider resolve(ProviderInfo providerInfo) {
        ProviderInfo.Key key = providerInfo.getKey();
        TicketProvider provider;
        try {
            ComponentResolver resolver = CoroutineUtils.getResolver();
            Object[] parameters = new Object[0];
            provider = (TicketProvider) CallResult.unwrap(resolver.resolve(TypeLookup.classOf(TicketProvider.class), key,
                    new ParametersHolder(Arrays.copyOf(parameters, 0))));
        } catch (Throwable e) {
            Logger2 logger = CoroutineUtils.getResolver().getLogger();
            String message = e.getMessage();
            Logger2.log(logger, "Ticket provider was not resolved for " + key + ": " + message, null, new Object[0], 6);
            // The original exception propagates unchanged after logging.
            throw e;
        }
        provider.loadData(providerInfo.getParams());
        return provider;
    }
}
