package app.preferences

import app.install.JsonEntries
import app.install.LocalStorageChildScope
import app.install.LocalStorageProperty
import app.install.LocalStorageScope
import com.allevan.pelvalia.localstorage.PelvaliaState

/**
 * The Pelvalia attendee store: the entries kept under a project's "pelvalia" scope. The registration
 * page writes the attendee's token, id, QR code and first name here; the attendee sync keeps the
 * synced [PelvaliaState]; Elvetix check-ins and the attendee API send the token.
 *
 * Readers name the token authToken, jwt or token, and the attendee id userId or registrationId.
 */
class PreferenceHelper(parent: LocalStorageScope) : LocalStorageChildScope("pelvalia", parent) {

    /** The attendee's bearer token; null or blank when nobody is registered. */
    val authToken: LocalStorageProperty<String?> by JsonEntries.string()

    /** The attendee's id at the Pelvalia API. */
    val userId: LocalStorageProperty<String?> by JsonEntries.string()

    /** The code the event pass shows as a QR code. */
    val qrCode: LocalStorageProperty<String?> by JsonEntries.string()

    /** The attendee's first name, shown on the event pass. */
    val firstName: LocalStorageProperty<String?> by JsonEntries.string()

    /** The attendee's answers, cards and registration as last synced. */
    val state: LocalStorageProperty<PelvaliaState> by JsonEntries.entry(PelvaliaState.serializer(), PelvaliaState())

    val jwt: LocalStorageProperty<String?> get() = authToken

    val token: LocalStorageProperty<String?> get() = authToken

    val registrationId: LocalStorageProperty<String?> get() = userId

    fun authToken(): LocalStorageProperty<String?> = authToken

    /** The survey page's session cookie: its value is the attendee's token (sent as `mobile=`). */
    val cookieStore: CookieStore get() = CookieStore(authToken)

    class CookieStore(private val token: LocalStorageProperty<String?>) {
        val cookieValue: String? get() = token.get()
    }

    /** Forgets the token (the API refused it): the attendee counts as unregistered until a new one is stored. */
    fun clear() {
        authToken.set(null)
    }

    companion object {
        /** The attendee store of [scope] (a project's context). */
        @JvmStatic
        fun of(scope: LocalStorageScope) = PreferenceHelper(scope)

        @JvmStatic
        fun forContext(scope: LocalStorageScope) = of(scope)

        @JvmStatic
        fun forProject(scope: LocalStorageScope) = of(scope)
    }
}

/** The attendee store of this project context. */
val LocalStorageScope.preferences: PreferenceHelper
    get() = PreferenceHelper.of(this)

val LocalStorageScope.thuziStorage: PreferenceHelper
    get() = PreferenceHelper.of(this)
