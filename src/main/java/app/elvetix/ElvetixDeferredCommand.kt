/*
 * Replays a queued Elvetix check-in that was stored as JSON bytes inside a deferred command state.
 * loadStates decodes the state, reads the project's jwt and userId from preferences, and hands off
 * to execute. The returned set tells the queue what to keep: an empty set drops the command, and a
 * single state re-queues it. Non-auth HTTP failures count up the check-in's attempts field, which
 * travels inside the re-serialized state. A 401 or 403 clears the shared jwt preference, which
 * parks the command in loadStates until a new jwt appears.
 */
package app.elvetix

import geomap.getResolver
import app.deferredcommand.DeferredCommand
import logging.e
import logging.i
import com.allevan.core.deferredcommand.DeferredCommandKey
import com.allevan.core.deferredcommand.DeferredCommandState
import com.allevan.pelvalia.elvetix.ElvetixCheckIn
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class ElvetixDeferredCommand(
    private val httpClient: app.jalveria.HttpClient,
    private val localStorage: app.install.UrlSubstituter,
    private val logger: logging.Logger2
) : DeferredCommand {

    override fun getKey(): DeferredCommandKey =
        DeferredKeys.DEFERRED_COMMAND_KEY.value

    override suspend fun loadStates(state: DeferredCommandState): Set<DeferredCommandState> {
        return try {
            val jsonCodec = getResolver().get<Json>()
            // A null data payload, or JSON that decodes to null, gives a null checkIn, so the
            // command is dropped through the empty set below.
            val checkIn = state.data?.let { jsonCodec.decodeFromString<ElvetixCheckIn?>(String(it)) }

            if (checkIn != null) {
                val projectContext = localStorage.withProject(checkIn.project).projectContext

                // Check if there is a jwt available. If this is cleared as a result of this check in, an additional check in
                // should not be performed by this delayed command.
                val jwt = app.preferences.PreferenceHelper.of(projectContext).jwt.get()
                if (jwt != null) {
                    // A missing userId is sent to the API as an empty string rather than blocking
                    // the check-in.
                    val userId = app.preferences.PreferenceHelper.of(projectContext).userId.get() ?: ""
                    execute(checkIn, jwt, userId)
                } else {
                    // With no jwt, the original state is kept unchanged and no request is made, so
                    // the command waits for a later load.
                    setOf(state)
                }
            } else {
                emptySet()
            }
        } catch (throwable: Throwable) {
            // Any failure here, including a payload that does not decode, drops the command
            // instead of re-queuing it.
            logger.e("An exception occurred when attempting to perform a delayed Elvetix Check-In: ${throwable.message}", throwable)
            emptySet()
        }
    }

    suspend fun execute(checkIn: ElvetixCheckIn, jwt: String, userId: String): Set<DeferredCommandState> {
        return try {
            val apiCaller = ElvetixApiCaller(jwt, httpClient)
            apiCaller.checkIn(checkIn.checkInUrl, checkIn.moduleId, userId)
            // Success. Delete.
            emptySet()
        } catch (exception: app.jalveria.HttpErrors.HttpResponseException) {
            when (exception.statusCode) {
                401, 403 -> {
                    // Request was not authorized so our local JWT no longer valid, clear it.
                    val preferenceHelper =
                        app.preferences.PreferenceHelper.of(
                            localStorage.withProject(checkIn.project).projectContext
                        )
                    preferenceHelper.jwt.set(null)
                    // The check-in is kept after the jwt is cleared, and the next loadStates sees
                    // no jwt and holds it without calling the API.
                    setOf(checkIn.toCommandState())
                }

                404 -> {
                    // Not found, delete.
                    emptySet()
                }

                else -> {
                    // Other: Could be anything, including 5xx. Put back for another try.
                    logger.e("A connectivity exception occurred when trying to perform a delayed Elvetix Check-In: ${exception.message}.",
                        exception
                    )
                    // This mutates the decoded object, and toCommandState then serializes the new
                    // count. Starting from 0, the command is re-queued after the first and second
                    // such failures and dropped on the third.
                    checkIn.attempts += 1
                    if (checkIn.attempts >= 3) {
                        // Maximum number of attempts reached, abandon.
                        logger.i(
                            "Maximum retry attempts for Elvetix Check-In with module id ${checkIn.moduleId} was reached. Abandoning further attempts"
                        )
                        emptySet()
                    } else {
                        setOf(checkIn.toCommandState())
                    }
                }
            }
        } catch (exception: Exception) {
            // Non-HTTP failures re-queue the check-in without touching attempts, so they are not
            // bounded by the retry limit.
            setOf(checkIn.toCommandState())
        }
    }

    companion object {
        /**
         * The serialized check-in, including its attempts count, is stored under the same key that
         * getKey reports, so the queue routes it back to this command.
         */
        fun ElvetixCheckIn.toCommandState(): DeferredCommandState {
            val jsonCodec = getResolver().get<Json>()
            val serialized = jsonCodec.encodeToString(this).toByteArray()
            return DeferredCommandState(
                key = DeferredKeys.DEFERRED_COMMAND_KEY.value,
                data = serialized
            )
        }
    }
}
