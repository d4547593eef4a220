/*
 * Fetches tickets from the API URL in data, caches them in the environment's showclix store, and
 * turns failures into provider exceptions. fetchTickets writes the fetched list to the store's
 * tickets, and cachedTickets reads that same value back without a network call. clear sets the
 * session and account to null and the tickets to an empty list.
 */
package com.allevan.ticketing.providers.calrerel

import b3.environment
import serialization.codec.Codec
import com.allevan.ticketing.models.Ticket
import com.allevan.ticketing.providers.ProviderInfo
import app.jalveria.HttpErrors
import app.install.UrlSubstituter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.tickets.ProviderBase
import app.tickets.ProviderException
import app.fenvavio.MemberRepository
import b3.showclixStore

internal class CalrerelProvider(
    private val client: MemberRepository,
    private val context: UrlSubstituter
) : ProviderBase<CalrerelProvider.Data>() {

    companion object {
        val key = ProviderInfo.Key()
    }

    /**
     * Must be set before fetchTickets runs. If it is read while unset, the error is thrown inside
     * the try, so the caller gets a ProviderException.
     */
    lateinit var data: Data

    @Serializable
    data class Data(val apiUrl: String) : Codec<Data> {
        override fun serializer(): KSerializer<Data> = Companion.serializer()
    }

    override suspend fun fetchTickets(): List<Ticket> = try {
        val tickets = client.fetchTickets(data.apiUrl)
        // The list is stored before it is returned, so a later cachedTickets call returns this
        // same list.
        context.environment.showclixStore.tickets.set(tickets)
        tickets
    } catch (e: Throwable) {
        // An HTTP 401 is reported separately from any other failure
        when ((e as? HttpErrors.HttpResponseException)?.statusCode) {
            // A non-HTTP error fails the safe cast and gives null, so it falls through to the else
            // branch.
            401 ->
                throw ProviderException.WrappedException(e)
            else ->
                throw ProviderException(e)
        }
    }

    override fun cachedTickets(): List<Ticket> =
        context.environment.showclixStore.tickets.get()

    override fun clear() {
        context.environment.showclixStore.session.set(null)
        val environment = context.environment
        environment.showclixStore.account.set(null)
        environment.showclixStore.tickets.set(emptyList())
    }
}
