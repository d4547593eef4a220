/*
 * Registers a push token with the notification backend as a flow that emits one Result, holding
 * the repository's mutex throughout. It saves the token, reads the sender id and project, and
 * sends an unregister request for a stored registration whose token, apiUrl or project differs,
 * logging but ignoring failures. It then clears the stored registration, skips an unchanged one,
 * or sends a register request and stores the new Registration only on success. The unlocked flag
 * lets the finally block release the mutex after an exception without releasing it twice.
 */
package app.notification.repository

import androidx.core.app.NotificationManagerCompat
import geomap.services
import app.jalveria.HttpRequest
import app.jalveria.StringDecodeFlow
import logging.Logger2
import app.preferences.notificationStore
import app.install.UrlSubstituter as NotificationStorage
import com.allevan.core.notification.repository.Registration
import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

internal fun ConcreteNotificationRepository.register(token: String): Flow<Result> =
    flow {
        mutex.lock()
        var unlocked = false
        try {
        val storage: NotificationStorage = storageProvider.get()
        storage.settings.notificationStore.currentPushToken.set(token)

        // Below SDK level 33 the enabled flag is taken as true without asking
        // NotificationManagerCompat.
        val enabled = if (deviceInfo.sdkInt >= 33) {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        } else {
            true
        }

        val senderId: String? =
            configurationProvider.configuration.current()?.notifications?.senderId

        val project = projectProvider.get()

        if (project == null) {
            unlocked = true
            unlockMutex()
            throw IllegalStateException("Project should be set at this point.")
        }

        val last = storageProvider.get().settings.notificationStore.lastRegistration.get()
        // A null last registration is never outdated, so nothing is unregistered; stored token "a"
        // against new token "b" is outdated.
        val isOutdated = last != null &&
            (last.pushToken != token || last.apiUrl != senderId || last.project != project)

        // Unregister the previous registration when token, API URL or project changed
        if (isOutdated) {
            val registration =
                storage.settings.notificationStore.lastRegistration.get()
            if (registration != null) {
                val builder = HttpRequest.Builder()
                // The unregister request uses the old registration's project and apiUrl, not the
                // new ones.
                configureRequest(builder, registration.project, false, null, registration.apiUrl, null)
                val request = builder.build()
                val charset = Charset.defaultCharset()
                StringDecodeFlow(httpClient.execute(request, null), charset)
                    .catch { error ->
                        Logger2.logError(
                            services().logger,
                            "Failure to unregister notifications for " + registration.project,
                            error,
                        )
                    }
                    .firstOrNull()
            }
        }

        // This check runs after the unregister step, so an outdated registration is still
        // unregistered before the stored one is cleared.
        if (senderId.isNullOrEmpty() || token.isNullOrEmpty()) {
            storage.settings.notificationStore.lastRegistration.set(null)
            unlocked = true
            unlockMutex()
            emit(Result.Success)
            return@flow
        }

        // Nothing to do when the stored registration is already up to date
        if (Registration(senderId, project, token, enabled) == storage.settings.notificationStore.lastRegistration.get()) {
            unlocked = true
            unlockMutex()
            emit(Result.Success)
            return@flow
        }

        val builder = HttpRequest.Builder()
        configureRequest(builder, project, true, token, senderId, enabled)
        val request = builder.build()
        val charset = Charset.defaultCharset()
        val decoded = StringDecodeFlow(httpClient.execute(request, null), charset)
        // The catch lambda cannot return from the flow, so the error is kept here and acted on
        // after firstOrNull finishes.
        var failure: Throwable? = null
        validateResponse(decoded)
            .catch { error ->
                Logger2.logError(services().logger, "Failure to register notifications on $project", error)
                failure = error
            }
            .firstOrNull()
        // On failure lastRegistration keeps its old value, so the next call compares against it
        // and tries again.
        failure?.let { unlocked = true; unlockMutex(); emit(Result.Failure(it)); return@flow }

        // The enabled flag is part of the stored Registration, so a later change in it alone makes
        // the equality check fail and triggers a new request.
        storage.settings.notificationStore.lastRegistration.set(Registration(senderId, project, token, enabled))
        Logger2.log(services().logger, "Successfully registered to notifications for $project")
        unlocked = true
        unlockMutex()
        emit(Result.Success)
        } finally {
            // Covers exceptions thrown before any path has released the mutex.
            if (!unlocked) unlockMutex()
        }
    }
