package app.notification.manager

/** Registers the device's push token with the push server (the FCM service hands each new token here). */
interface NotificationManager {
    /** Whether a push token is stored. */
    val isSet: Boolean

    /** Stores [token] and registers it with the push server; returns when the registration is done. */
    suspend fun register(token: String?)
}
