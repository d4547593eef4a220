package app.preferences

import app.install.LocalStorageBackend
import app.install.LocalStorageChildScope
import app.install.LocalStorageDelegate
import app.install.LocalStorageProperty
import app.install.LocalStorageScope
import app.install.StorageKey
import com.allevan.pelvalia.localstorage.PelvaliaState
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The Pelvalia attendee store: the entries kept under a project's "pelvalia" scope. The registration
 * page writes the attendee's token, id, QR code and first name here; the attendee sync keeps the
 * synced [PelvaliaState]; Elvetix check-ins and the attendee API send the token.
 *
 * Readers name the token authToken, jwt or token, and the attendee id userId or registrationId.
 */
class PreferenceHelper(parent: LocalStorageScope) : LocalStorageChildScope("pelvalia", parent) {

    /** The attendee's bearer token; null or blank when nobody is registered. */
    val authToken: LocalStorageProperty<String?> by stringEntry()

    /** The attendee's id at the Pelvalia API. */
    val userId: LocalStorageProperty<String?> by stringEntry()

    /** The code the event pass shows as a QR code. */
    val qrCode: LocalStorageProperty<String?> by stringEntry()

    /** The attendee's first name, shown on the event pass. */
    val firstName: LocalStorageProperty<String?> by stringEntry()

    /** The attendee's answers, cards and registration as last synced. */
    val state: LocalStorageProperty<PelvaliaState> by LocalStorageDelegate<PelvaliaState>(
        reader(PelvaliaState.serializer(), PelvaliaState()),
        writer(PelvaliaState.serializer()),
    )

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
        private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

        /** The attendee store of [scope] (a project's context). */
        @JvmStatic
        fun of(scope: LocalStorageScope) = PreferenceHelper(scope)

        @JvmStatic
        fun forContext(scope: LocalStorageScope) = of(scope)

        @JvmStatic
        fun forProject(scope: LocalStorageScope) = of(scope)

        private fun stringEntry() = LocalStorageDelegate<String?>(
            reader(String.serializer().nullable, null),
            writer(String.serializer().nullable),
        )

        /** Reads the entry as JSON; [default] when nothing (or something unreadable) is stored. */
        private fun <T> reader(serializer: KSerializer<T>, default: T): (StorageKey, LocalStorageBackend) -> () -> T =
            { key, backend ->
                {
                    backend.get(key)?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() } ?: default
                }
            }

        private fun <T> writer(serializer: KSerializer<T>): (StorageKey, LocalStorageBackend) -> (T) -> Unit =
            { key, backend -> { value -> backend.put(key, json.encodeToString(serializer, value)) } }
    }
}

/** The attendee store of this project context. */
val LocalStorageScope.preferences: PreferenceHelper
    get() = PreferenceHelper.of(this)

val LocalStorageScope.thuziStorage: PreferenceHelper
    get() = PreferenceHelper.of(this)
