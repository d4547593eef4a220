/*
 * Contract every ticket provider meets: load JSON parameters, fetch tickets as a suspending call
 * through the Continuation, return cached tickets, and clear.
 */
package app.tickets;

import com.allevan.ticketing.models.Ticket;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlinx.serialization.json.JsonElement;

public abstract class TicketProvider {
    public abstract Object fetchTickets(Continuation<? super List<Ticket>> continuation);

    public abstract List<Ticket> cachedTickets();

    public abstract void clear();

    public abstract void loadData(JsonElement params);
}
