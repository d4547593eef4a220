/*
 * Buffers remote state entries for one project and sends them as a single signed JSON PATCH.
 * Entries go into persisted app or project queues. An urgent entry, or a project queue longer than
 * the batch size, enqueues a send on an unlimited channel that one coroutine drains in order. A
 * send locks the mutex, moves pending project entries into the drained queue and merges app and
 * drained entries into one key-to-value map. Entries of type DefaultRemoteStateEntry are rejected
 * before queueing.
 */
package com.allevan.core.remotestate

import com.allevan.core.recipe.CoreConfiguration
import com.allevan.core.remotestate.models.CustomRemoteState
import app.jalveria.HttpClient
import app.jalveria.HttpRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import app.remotestate.DefaultRemoteStateEntry
import app.remotestate.DispatchUpdateMapErrorHandler
import app.remotestate.ProjectStateCollector
import app.remotestate.RemoteStateListener
import app.remotestate.RemoteStateQueue
import remotestate.remoteStateStore
import app.signing.RequestSigner
import app.install.LocalStorageProperty
import app.install.UrlSubstituter

internal class ProjectRemoteStateDispatcher(
    urlSubstituter: UrlSubstituter,
    @JvmField internal val projectTag: String,
    private val httpClient: HttpClient,
    private val json: Json,
    private val signatureGenerator: RequestSigner,
    private val configuration: CoreConfiguration.RemoteState,
    private val appEntries: RemoteStateQueue,
    scope: CoroutineScope
) : RemoteStateListener {
    /**
     * Pending entries for this project, filled by dispatch and emptied by drainQueue.
     */
    @JvmField internal val projectEntries: RemoteStateQueue
    /**
     * Entries already moved out of projectEntries; they are sent together with appEntries on each
     * pass.
     */
    @JvmField internal val drainedEntries: RemoteStateQueue
    /**
     * Serialises send passes: a second dispatchRemoteState suspends in lock() until the current
     * pass has been released.
     */
    @JvmField internal val mutex = Mutex()
    private val signatureKey = configuration.key
    /**
     * Unlimited capacity means trySend in dispatch never fails for a full buffer; the consumer
     * runs each queued action to completion before starting the next.
     */
    private val entryChannel = Channel<suspend () -> Unit>(Channel.UNLIMITED)
    private val customRemoteState: LocalStorageProperty<CustomRemoteState>

    init {
        val context = urlSubstituter.projectContext
        projectEntries = RemoteStateQueue(context.remoteStateStore().pendingEntries)
        drainedEntries = RemoteStateQueue(context.remoteStateStore().drainedEntries)
        customRemoteState = context.remoteStateStore().customState

        // Runs the queued dispatches one after another.
        scope.launch {
            entryChannel.consumeEach { it() }
        }
    }

    internal suspend fun dispatchRemoteState() {
        // lock() suspends rather than failing while a pass is in progress, so queued sends wait
        // their turn.
        mutex.lock()
        try {
            drainQueue()
            // With neither queue holding anything there is no request to make, so the pass ends
            // here and releases the mutex.
            if (drainedEntries.isEmpty() && appEntries.isEmpty()) {
                unlockIfLocked(mutex)
                return
            }

            // Drained entries follow app entries, so on a duplicate key the project value wins;
            // for example, app {a:1} and drained {a:2} send {a:2}.
            val entryMap = (appEntries + drainedEntries).associate { it.key to it.value }
            // The mutex stays locked while the request runs; the response handlers release it.
            sendPatch(entryMap)
        } catch (e: Throwable) {
            // Any failure thrown while building or sending, such as in serialisation or signing,
            // releases the mutex so later passes are not blocked; the error itself is dropped.
            unlockIfLocked(mutex)
        }
    }

    private suspend fun sendPatch(entryMap: Map<String, JsonElement?>) {
        // The map's values are nullable JsonElement, so a null value is encoded as JSON null.
        val body = json.encodeToString(entryMap)
        val requestBuilder = HttpRequest.Builder()
        requestBuilder.url(configuration.url)
        // The Authorization value is computed per request from this project's tag and the
        // configured key.
        requestBuilder.header("Authorization", signatureGenerator.signRequest(projectTag, signatureKey))
        requestBuilder.header("Content-Type", "application/json")
        requestBuilder.method("PATCH", body)
        val request = requestBuilder.build()
        // Errors from the response flow go to DispatchUpdateMapErrorHandler and emitted values go
        // to ProjectStateCollector; both receive this dispatcher.
        httpClient.send(request, null)
            .catch { error -> DispatchUpdateMapErrorHandler(this@ProjectRemoteStateDispatcher, null).invoke(this, error, null) }
            .collect(ProjectStateCollector<String>(this@ProjectRemoteStateDispatcher))
    }

    override fun dispatch(entry: RemoteStateEntry) {
        if (entry is DefaultRemoteStateEntry) {
            // customRemoteState.get() runs before the throw, so a failure there surfaces first.
            val customData = customRemoteState.get()
            val value = entry.value ?: JsonNull
            // No container is available for custom state, so custom entries fail here.
            throw NullPointerException("container")
        }

        // APP entries go to the queue shared across projects and every other domain goes to this
        // project's queue; flush follows each add before any send is considered.
        if (entry.domain == RemoteStateEntry.Domain.APP) {
            appEntries.add(entry)
            appEntries.flush()
        } else {
            projectEntries.add(entry)
            projectEntries.flush()
        }

        // Only the project queue size counts toward the batch limit: with batchSize 10, the
        // eleventh pending project entry triggers a send, and app entries never add to the count.
        if (entry.isUrgent || projectEntries.size > configuration.batchSize) {
            // The trySend result is ignored; the pass runs later on the channel consumer, not on
            // the caller's thread.
            entryChannel.trySend {
                dispatchRemoteState()
            }
        }
    }

    // Moves the pending project entries into the queue that gets sent.
    private fun drainQueue() {
        // Holds the queue object's monitor while its entries are moved.
        synchronized(projectEntries) {
            if (projectEntries.isNotEmpty()) {
                // Polling until null moves every pending entry into drainedEntries in order.
                var entry = projectEntries.poll()
                while (entry != null) {
                    drainedEntries.add(entry)
                    entry = projectEntries.poll()
                }

                drainedEntries.flush()

                // Removes any drained entries still present in the pending queue and flushes it,
                // so the pending store ends without them.
                projectEntries.removeAll(drainedEntries)
                projectEntries.flush()
                return
            }
            // With no pending project entries, the mutex is released here, before
            // dispatchRemoteState checks the drained and app queues.
            unlockIfLocked(mutex)
        }
    }

    companion object {
        @JvmStatic
        fun unlockIfLocked(mutex: Mutex) {
            // Calling unlock() on an unlocked Mutex throws IllegalStateException, so the lock
            // state is checked first; the owner holding the lock is not checked.
            if (mutex.isLocked) mutex.unlock()
        }
    }
}
