package app.notification.repository

import android.content.Context
import app.core.CoreConfigHolder
import app.install.InstallationIdentity
import app.install.UrlSubstituter
import app.jalveria.HttpClient
import app.jalveria.HttpRequest
import app.jalveria.StringDecodeFlow
import app.preferences.notificationStore
import app.signing.RequestSigner
import buildconfig.BuildConfigProvider
import com.allevan.core.notification.repository.RegistrationRequestData
import config.AppConfig
import executors.AsyncExecutor
import java.nio.charset.Charset
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json
import resolution.DependencyProvider

/** The installation's storage scope ("settings") of the app's local storage. */
internal val UrlSubstituter.settings: InstallationIdentity
    get() = storageReader

/**
 * The push registration with the push server (URL: the core configuration's notifications.senderId): the
 * device's token, kept in the storage scope "notificationRepository", is registered per project
 * ([register]); the registration is fetched again ([fetch]) when granted permissions change or the
 * configuration names a notifications source.
 */
class ConcreteNotificationRepository(
    internal val configurationProvider: CoreConfigHolder,
    internal val httpClient: HttpClient,
    requestSigner: RequestSigner,
    appConfig: AppConfig,
    private val json: Json,
    asyncExecutor: AsyncExecutor,
    internal val deviceInfo: BuildConfigProvider,
    internal val storageProvider: DependencyProvider<UrlSubstituter>,
    internal val context: Context,
    internal val scope: CoroutineScope,
    backgroundScope: CoroutineScope,
) : KeyValueStore {

    /** Serializes registrations: reading and writing the last registration never interleave. */
    internal val mutex = Mutex()

    /** The next retry's wait in ms (ExponentialBackoffCoroutine doubles it, and resets it when it stops). */
    internal var head = 1000L

    internal val dispatcher: CoroutineDispatcher = asyncExecutor.dispatcher

    /** The current project's tag. */
    internal val projectProvider = StringProvider { storageProvider.get().projectContext.projectSlug }

    /** The id fetched from the push server: the stored push token. */
    internal val idProvider = StringProvider { currentToken() }

    fun interface StringProvider {
        fun get(): String?
    }

    init {
        backgroundScope.launch { ObserveNotificationsCoroutine() }
        backgroundScope.launch { SyncNotificationRepository() }
    }

    private fun currentToken(): String =
        storageProvider.get().settings.notificationStore.currentPushToken.get().orEmpty()

    override fun isSet(): Boolean = currentToken().isNotEmpty()

    override fun store(value: String) {
        storageProvider.get().settings.notificationStore.currentPushToken.set(value)
    }

    /** Registers [key] (the push token); an empty flow's collection ends when the registration is done. */
    override fun observe(key: String?): Flow<Result> = register(key.orEmpty())

    internal fun unlockMutex() {
        if (mutex.isLocked) mutex.unlock()
    }

    /**
     * Sets [builder] up for the push server: POST {apiUrl}projects/{project}/registrations with the
     * token, platform, locale and opt-in to register; DELETE to unregister this installation's registration.
     */
    internal fun configureRequest(
        builder: HttpRequest.Builder,
        project: String,
        register: Boolean,
        token: String?,
        apiUrl: String,
        enabled: Boolean?,
    ) {
        val body = RegistrationRequestData(token, Locale.getDefault().toLanguageTag(), enabled)
        builder.url(registrationsUrl(apiUrl, project))
            .method(if (register) "POST" else "DELETE", json.encodeToString(RegistrationRequestData.serializer(), body))
            .header("Content-Type", "application/json")
            .header("X-Installation-Id", storageProvider.get().settings.getInstallationId().get())
    }

    private fun registrationsUrl(apiUrl: String, project: String) =
        apiUrl.trimEnd('/') + "/projects/" + project + "/registrations"

    /** The push server's answer must be JSON; anything else fails the flow. */
    internal fun validateResponse(response: Flow<String>): Flow<String> =
        response.map { body -> body.also { json.parseToJsonElement(it) } }

    /**
     * Fetches the registration [id] of the current project from the push server; failures retry with
     * exponential backoff. Empty without a sender id, project or id.
     */
    internal fun fetch(id: String?): Flow<String> {
        val apiUrl = configurationProvider.configuration.current()?.notifications?.senderId
        val project = projectProvider.get()
        if (apiUrl.isNullOrEmpty() || project == null || id.isNullOrEmpty()) return emptyFlow()
        val request = HttpRequest.Builder()
            .url(registrationsUrl(apiUrl, project) + "/" + id)
            .header("X-Installation-Id", storageProvider.get().settings.getInstallationId().get())
            .build()
        return validateResponse(StringDecodeFlow(httpClient.execute(request, null), Charset.defaultCharset()))
            .retryWhen { cause, attempt -> ExponentialBackoffCoroutine(this, cause, attempt) }
            .flowOn(dispatcher)
    }

    /** Registers the stored token again, so the server holds the current opt-in state. */
    internal fun notifyChanged() {
        val token = currentToken()
        if (token.isNotEmpty()) scope.launch { register(token).collect() }
    }
}
