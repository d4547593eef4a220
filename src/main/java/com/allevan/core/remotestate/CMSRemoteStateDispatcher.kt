/*
 * Routes remote state entries to one ProjectRemoteStateDispatcher per current project tag, and
 * asks every known dispatcher to send its pending state when the lifecycle pauses. Dispatchers are
 * built the first time an entry arrives for a tag and are cached in a map that is only touched
 * while synchronized on itself. All dispatchers share the same app-wide entry store, HTTP client,
 * signer and coroutine scope. The remote state configuration is read from the config holder each
 * time a dispatcher is built, falling back to the copy captured at construction.
 */
package com.allevan.core.remotestate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import appstate.appRemoteStateStore
import com.allevan.core.recipe.CoreConfiguration
import app.core.CoreConfigHolder
import resolution.DependencyProvider
import app.jalveria.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import content.async.ProjectTagProvider
import app.remotestate.RemoteStateListener
import app.remotestate.RemoteStateQueue
import app.signing.RequestSigner
import app.install.UrlSubstituter

public class CMSRemoteStateDispatcher internal constructor(
    private val httpClient: HttpClient,
    private val json: Json,
    private val signatureGenerator: RequestSigner,
    private val configurationProvider: CoreConfigHolder,
    private val projectTag: ProjectTagProvider,
    private val componentProvider: DependencyProvider<UrlSubstituter>,
    launchScope: CoroutineScope,
    private val scope: CoroutineScope
) : RemoteStateListener {
    /**
     * Keyed by project tag; each read and insert happens inside synchronized(projectDispatchers).
     */
    private val projectDispatchers = HashMap<String, ProjectRemoteStateDispatcher>()
    /**
     * App-domain entries shared across projects; each new project dispatcher wraps this same store
     * in its own RemoteStateQueue.
     */
    private val remoteStateEntries = componentProvider().appContext.appRemoteStateStore().entries
    /**
     * Set in init only when a configuration is already present; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var configurationLocal: CoreConfiguration.RemoteState

    init {
        configurationProvider.configuration.current()?.let { configurationLocal = it.remoteState }
        // Starts a dispatch pass right after construction, which only reaches dispatchers already
        // in the map when the inner coroutine runs.
        launchScope.launch { dispatchOnLifecyclePause() }
    }

    /**
     * Builds a new dispatcher on every call; dispatch checks the map first and calls this only on
     * a miss. A missing project tag makes checkNotNull throw IllegalStateException.
     */
    private fun getOrCreateProjectDispatcher(): ProjectRemoteStateDispatcher {
        val urlSubstituter = componentProvider()
        return ProjectRemoteStateDispatcher(
            urlSubstituter = urlSubstituter,
            projectTag = checkNotNull(projectTag.current()) { "Project tag must be set at this step" },
            httpClient = httpClient,
            json = json,
            signatureGenerator = signatureGenerator,
            configuration = configurationProvider.configuration.current()?.remoteState ?: configurationLocal,
            appEntries = RemoteStateQueue(remoteStateEntries),
            scope = scope
        ).also { dispatcher ->
            projectTag.current()?.let { projectDispatchers[it] = dispatcher }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    internal fun dispatchOnLifecyclePause() {
        scope.launch {
            scope.launch {
                // Copies the dispatchers under the lock and sends outside it, so a slow network
                // pass does not block dispatch from looking up or adding dispatchers; dispatchers
                // are flushed one after another.
                synchronized(projectDispatchers) { projectDispatchers.values.toList() }.forEach { it.dispatchRemoteState() }
            }
        }
    }

    /**
     * Lifecycle observer callback that runs the same flush as the annotated method.
     */
    override fun onPause(owner: androidx.lifecycle.LifecycleOwner) = dispatchOnLifecyclePause()

    override fun dispatch(entry: RemoteStateEntry) {
        // Entries that arrive while no project tag is set are dropped without error.
        scope.launch {
            projectTag.current()?.let { key ->
                val dispatcher = synchronized(projectDispatchers) { projectDispatchers[key] ?: getOrCreateProjectDispatcher() }
                // The lookup and any creation ran in one synchronized block, so the check and the
                // insert form one step for the map.
                dispatcher.dispatch(entry)
            }
        }
    }
}
