/*
 * Maps provider descriptions to ready ticket provider instances.
 */
package app.tickets;

import com.allevan.ticketing.providers.ProviderInfo;

public interface TicketProviderFactory {
    TicketProvider resolve(ProviderInfo providerInfo);
}
