package app.fenvavio

import app.jalveria.HttpClient
import app.jalveria.HttpRequest
import com.allevan.ticketing.providers.calrerel.data.CalrerelFetchedTickets
import geomap.getResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import logging.Logger2
import requestflow.requestFlow
import services.ServiceScope

/** Sends [request] and decodes the response body with [serializer]. */
internal fun <T> HttpClient.execute(request: HttpRequest, serializer: KSerializer<T>, json: Json): Flow<T> =
    requestFlow(this, request, serializer, json, null)

internal fun log(): Logger2 = getResolver().logger

internal fun serviceLocator(): ServiceScope = getResolver()

/** A void ticket was cancelled or refunded: it does not count. */
internal val CalrerelFetchedTickets.Ticket.isVoid: Boolean
    get() = void

internal val CalrerelFetchedTickets.Ticket.eventStartTime: String?
    get() = startDate
