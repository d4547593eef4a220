package b3

import app.install.JsonEntries
import app.install.LocalStorageChildScope
import app.install.LocalStorageProperty
import app.install.LocalStorageScope
import app.install.UrlSubstituter
import com.allevan.ticketing.models.Ticket
import kotlinx.serialization.builtins.ListSerializer

/**
 * The Calrerel ticketing store: the entries kept under a project's "calrerel" scope. The magic link's
 * token waits in [token] until the login page verifies it; verifying stores the member's session
 * token and id; the ticket provider keeps the member's non-void tickets.
 *
 * Readers name the session token sessionToken, attendee, apiKey or session, and the member id
 * calrerelId, organizerId or account.
 */
class CalrerelStore(parent: LocalStorageScope) : LocalStorageChildScope("calrerel", parent) {

    /** The magic link's token, not yet verified. */
    val token: LocalStorageProperty<String?> by JsonEntries.string()

    /** The member's validation token: present (not blank) while the member is logged in. */
    val sessionToken: LocalStorageProperty<String?> by JsonEntries.string()

    /** The member's id at Calrerel. */
    val calrerelId: LocalStorageProperty<String?> by JsonEntries.string()

    /** The e-mail address the login page sent the magic link to. */
    val loginState: LocalStorageProperty<String?> by JsonEntries.string()

    /** The member's tickets as last fetched (void ones left out). */
    val tickets: LocalStorageProperty<List<Ticket>> by JsonEntries.entry(ListSerializer(Ticket.serializer()), emptyList())

    val attendee: LocalStorageProperty<String?> get() = sessionToken

    val apiKey: LocalStorageProperty<String?> get() = sessionToken

    val session: LocalStorageProperty<String?> get() = sessionToken

    val organizerId: LocalStorageProperty<String?> get() = calrerelId

    val account: LocalStorageProperty<String?> get() = calrerelId
}

/** The Calrerel store of this project context. */
fun LocalStorageScope.localStorages(): CalrerelStore = CalrerelStore(this)

fun LocalStorageScope.storage(): CalrerelStore = CalrerelStore(this)

val LocalStorageScope.calrerelPreferences: CalrerelStore
    get() = CalrerelStore(this)

val LocalStorageScope.showclixStore: CalrerelStore
    get() = CalrerelStore(this)

fun calrerelStorage(scope: LocalStorageScope): CalrerelStore = CalrerelStore(scope)

fun sessionStoreOf(scope: LocalStorageScope): CalrerelStore = CalrerelStore(scope)

/** The project context of the app's local storage (where the Calrerel store lives). */
val UrlSubstituter.environment: LocalStorageScope
    get() = projectContext
