/*
 * Keeps an attendee's Pelvalia state in sync and publishes it as a remote state entry. Each
 * configuration emission from the registration store, after passing through WaitForApplyFlow,
 * triggers startSync. startSync either republishes a non-default state already saved in the
 * project storage, or fetches the tokens and profile endpoints and merges their answers.
 * dispatchState saves every state it publishes to that same project storage, so later syncs reuse
 * it until release resets it.
 */
package app.pelvalia

import app.preferences.PreferenceHelper
import com.allevan.core.remotestate.RemoteStateEntry
import com.allevan.pelvalia.localstorage.PelvaliaState
import com.allevan.pelvalia.models.DispatchedPelvaliaState
import content.async.WaitForApplyFlow
import content.async.TagProvider
import resolution.DependencyProvider
import app.main.resolve
import app.preferences.thuziStorage
import app.jalveria.HttpClient
import app.jalveria.HttpRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import registration.RegistrationStore
import app.remotestate.RemoteStateListener
import app.install.UrlSubstituter
import app.install.ProjectContext

class AttendeeSyncService(
    val storeProvider: DependencyProvider<UrlSubstituter>,
    @JvmField val localStore: PreferenceHelper,
    val remoteStore: RemoteStateListener,
    val httpClient: HttpClient,
    val registrationStore: RegistrationStore,
    val appContext: TagProvider,
    val scope: CoroutineScope,
    val serializer: Json
) : AttendeeService {
    /**
     * collectLatest calls startSync for each configuration emission; startSync only launches a
     * job, so this collector never waits on a network call.
     */
    init {
        scope.launch {
            registrationStore.configuration
                .let { WaitForApplyFlow(it, appContext) }
                .collectLatest { startSync() }
        }
    }

    override fun startSync() {
        scope.launch {
            // The configuration is read after the one-second wait, so a value replaced during that
            // second is the one used.
            delay(1000L)

            val config = registrationStore.configuration.value ?: return@launch

            val attendeeStore = attendeeStore() ?: return@launch
            val jwt = attendeeStore.thuziStorage.token.get() ?: return@launch
            val registrationId = attendeeStore.thuziStorage.registrationId.get() ?: return@launch

            // A non-empty state already stored for this project is dispatched instead of fetching
            val storedState = attendeeStore.thuziStorage.state.get()
                .takeIf { it != PelvaliaState() }

            // Because dispatchState saves what it publishes, a state saved by an earlier fetch
            // skips the network here.
            if (storedState != null) {
                dispatchState(storedState)
                return@launch
            }

            val base = config.baseUrl
            val client = config.brandId
            val event = config.eventId
            val tokensUrl =
                "$base/brand/$client/event/$event/attendee/tokens/$registrationId"
            val profileUrl =
                "$base/brand/$client/event/$event/attendee/token/$registrationId/profile"

            // Both accumulators outlive the individual responses, so each dispatch carries
            // everything received so far.
            var cards: List<String> = emptyList()
            val tokens = LinkedHashMap<String, String>()
            // merge gives no fixed order between the two responses. If tokens returns answers
            // {a:1} and profile then returns {a:2,b:3}, two dispatches happen, with {a:1} and then
            // {a:2,b:3}. Later keys overwrite earlier ones.
            listOf(fetchFlow(tokensUrl, jwt), fetchFlow(profileUrl, jwt)).merge().collect { element ->
                val received = serializer.decodeFromJsonElement<PelvaliaState>(element)
                tokens.putAll(received.answers)
                // A response with null cards keeps the previously received list instead of
                // clearing it.
                received.virtualAccessCards?.let { cards = it }
                dispatchState(received.copy(answers = tokens, virtualAccessCards = cards))
            }
        }
    }

    override fun release() {
        // Resetting to the default state first makes the following startSync fetch from the
        // network rather than republish.
        attendeeStore()?.thuziStorage?.state?.set(PelvaliaState())
        startSync()
    }

    fun dispatchState(state: PelvaliaState) {
        // Null access cards become an empty list in the published form, but the saved state keeps
        // the original value.
        val dispatchedState = DispatchedPelvaliaState(
            state.answers,
            state.attendee.postalCode,
            state.virtualAccessCards ?: emptyList()
        )

        attendeeStore()?.thuziStorage?.state?.set(state)

        val json = resolve<Json>()
        val element: JsonElement = json.encodeToJsonElement(dispatchedState)
        remoteStore.onEntryChanged(RemoteStateEntry("pelvalia", element, RemoteStateEntry.Domain.PROJECT, true))
    }

    fun attendeeStore(): ProjectContext? {
        val config = registrationStore.configuration.value ?: return null
        // Without a storage key there is no project storage, so startSync stops and nothing is
        // saved.
        val key = config.storageKey ?: return null
        return storeProvider.get().withProject(key).projectContext
    }

    fun fetchFlow(
        url: String,
        jwt: String
    ): Flow<JsonElement> {
        val builder = HttpRequest.Builder()
        builder.url(url)
        builder.addHeader("Authorization", "Bearer $jwt")
        val request = builder.build()
        // Request failures go to SafePelvaliaRequestHandler, which receives the URL and this
        // service.
        return httpClient.request(request, null)
            .catch(SafePelvaliaRequestHandler(url, this, null) as suspend FlowCollector<JsonElement>.(Throwable) -> Unit)
    }
}
