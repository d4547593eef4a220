package app.tickets;

import com.allevan.ticketing.models.Ticket;

import core.UnitValue;

import coroutines.Resumable;

import java.util.List;

import kotlinx.serialization.json.JsonElement;

public abstract class TicketProvider {
    public abstract Object fetchTickets(Resumable<? super List<Ticket>> continuation);

    public abstract List<Ticket> getTickets();

    public abstract UnitValue getDispatcher();

    /**
     * TicketProviderResolver calls this right after resolving, with the provider info's params.
     */
    public abstract void loadData(JsonElement params);
}
