/*
 * Runs the started app against the push server on port 18080 and checks push handling for project
 * "sample". Tokens go in through NotificationMessagingService.onNewToken or the injected token
 * repository's register, and the server's registrations map shows what was sent. Incoming messages
 * go through onMessageReceived, and the notification shadow shows what was posted. The persistent
 * notification store, the core configuration and the permission defaults are changed in place.
 * PanelDao's defaults are therefore reset after each test.
 */
package app.notification.repository

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.util.Log
import app.core.CoreConfigHolder
import app.install.UrlSubstituter
import app.preferences.notificationStore
import com.allevan.app.MainActivity
import com.allevan.app.WholeAppTest
import com.allevan.app.notification.service.NotificationMessagingService
import com.allevan.core.recipe.CoreConfiguration
import com.google.firebase.messaging.RemoteMessage
import content.async.ProjectTagProvider
import injection.Injection
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import panel.config.PanelDao
import stubs.server.StubServer
import java.io.File
import app.notification.manager.NotificationManager as TokenRepository

/** Push registration, display and re-fetch in the started app, against the stub push server. */
class PushNotificationsTest : WholeAppTest() {
    private val application get() = RuntimeEnvironment.getApplication()
    private val service by lazy { Robolectric.buildService(NotificationMessagingService::class.java).create().get() }

    /**
     * Every test starts only once the project tag provider reports "sample" as current; the 100 is
     * passed to the inherited await unchanged.
     */
    @Before
    fun contentReady() = expect("the sample project is current") { Injection.scope().get<ProjectTagProvider>().current() == "sample" }

    @After
    fun permissionsForgotten() {
        // defaultState is reached without an instance, so it outlives a test; clearing it keeps
        // the grant made in grantedPermissionsFetchTheRegistrationAndRegisterTheNewOptIn from
        // leaking into later tests.
        PanelDao.Defaults.defaultState.value = emptySet<String>()
    }

    private fun expect(what: String, check: () -> Boolean) = await(what, 100, check)

    /**
     * The registrations the server recorded for "sample", keyed by token; this is an empty map
     * when the project has none yet.
     */
    private fun registrations() = server.registrations["sample"].orEmpty()
    private fun store() = Injection.scope().get<UrlSubstituter>().storageReader.notificationStore
    /**
     * Calls the repository's suspending register directly and blocks on it; past 10 seconds
     * withTimeout throws, which fails the test.
     */
    private fun register(token: String) = runBlocking { withTimeout(10_000) { Injection.scope().get<TokenRepository>().register(token) } }
    /**
     * Every notification posted so far, read from Robolectric's shadow of the system
     * NotificationManager.
     */
    private fun posted() = shadowOf(application.getSystemService(NotificationManager::class.java)).allNotifications
    /**
     * Each pair becomes a string extra of the Bundle that RemoteMessage wraps.
     */
    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } })
    /**
     * The gcm.n.* keys carry the displayed part, with title "Doors open" and body "Hall A"; onTap
     * is a plain data key. Without them (see aDataOnlyMessagePostsNothing) nothing is posted.
     */
    private fun notice(onTap: String) = message("gcm.n.e" to "1", "gcm.n.title" to "Doors open", "gcm.n.body" to "Hall A", "onTap" to onTap)

    @Test
    fun aNewTokenIsRegisteredForTheProjectAndANewerOneReplacesIt() {
        service.onNewToken("tok-1")
        expect("tok-1 registered") { registrations().keys == setOf("tok-1") }
        val registration = registrations()["tok-1"]!!.toString()
        // The registration itself is the failure message, so a mismatch shows the body that was
        // sent.
        assertTrue(registration, "\"platform\":\"android\"" in registration && "\"is_optin\":true" in registration)
        service.onNewToken("tok-2")
        // A second token leaves only the newer one registered, so the server ends with exactly one
        // key.
        expect("tok-2 replaces tok-1") { registrations().keys == setOf("tok-2") }
    }

    @Test
    fun anUnchangedRegistrationSendsNothingAndLeavesTheNextOneFree() {
        register("tok-1")
        server.registrations["sample"]!!.clear() // the server forgets it: only a new request would bring it back
        register("tok-1")
        // The repeated call with the same token sent no request, because the emptied set stayed
        // empty.
        assertTrue(registrations().isEmpty())
        register("tok-2")
        // The skip does not block the next distinct token, which still reaches the server.
        assertEquals(setOf("tok-2"), registrations().keys)
    }

    @Test
    fun withoutASenderIdTheStoredRegistrationIsClearedAndTheTokenKept() {
        register("tok-1")
        val holder = Injection.scope().get<CoreConfigHolder>()
        val config = holder.state.value!!
        // The new configuration keeps the first four values of the current one and passes null as
        // the fifth.
        holder.state.value = CoreConfiguration(config.ota, config.contentConfig, config.timeZone, config.remoteState, null)
        register("tok-1")
        assertNull(store().lastRegistration.get())
        // The stored registration is dropped, but the push token survives for a later
        // registration.
        assertEquals("tok-1", store().currentPushToken.get())
    }

    @Test
    fun aFailedRegistrationIsNotStoredAndIsSentAgainLater() {
        // With the server down, the register call fails.
        server.stop()
        register("tok-1")
        assertNull(store().lastRegistration.get())
        // Reassigning the shared server field makes registrations() read the new instance.
        server = StubServer.start(18080, File("stubs/data"))
        register("tok-1")
        // The same token is sent again, because the failed attempt left no stored registration to
        // compare against.
        assertEquals(setOf("tok-1"), registrations().keys)
    }

    @Test
    fun theTokenAndTheRegistrationAreStoredAsJson() {
        register("tok-1")
        val storage = Injection.scope().get<UrlSubstituter>().localStorage
        // The token is stored JSON-encoded, so the raw value is the quoted string.
        assertEquals("\"tok-1\"", storage.get(store().currentPushToken.key))
        assertEquals(
            """{"apiUrl":"http://127.0.0.1:18080/push","project":"sample","pushToken":"tok-1","isOptIn":true}""",
            storage.get(store().lastRegistration.key),
        )
    }

    @Test
    fun aMessageIsPostedAndItsTapOpensTheOnTapRoute() {
        // This route opens the LorroRen.Sample feature (version 1) with the text "Second screen",
        // which the launched screen must show.
        val route = """{"mode":"push","feature":{"key":{"name":"LorroRen.Sample","version":1},"params":{"text":"Second screen","imageName":"logo"}}}"""
        service.onMessageReceived(notice(route))
        val posted = posted().single()
        assertEquals("Doors open", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Hall A", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the Intent that the notification's PendingIntent wraps.
        val tap = shadowOf(posted.contentIntent).savedIntent
        // Assigning the inherited launched field makes texts() read this activity.
        launched = Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        expect("the route's screen shows") { "Second screen" in texts() }
    }

    @Test
    fun anOnTapLinkIsResolvedThroughTheAppConfig() {
        service.onMessageReceived(notice("kiba://sample/second"))
        // The link is resolved before posting: the intent's onTap extra holds a route that
        // contains the screen text "Second screen".
        assertTrue(shadowOf(posted().single().contentIntent).savedIntent.getStringExtra("onTap")!!.contains("Second screen"))
    }

    @Test
    fun anOnTapThatIsNeitherRouteNorLinkIsLoggedAndTheMessageStillPosted() {
        // Clears earlier logs so that only this message's warning is checked.
        ShadowLog.clear()
        service.onMessageReceived(notice("no route here"))
        // An unresolvable onTap leaves the extra out of the intent, and the notification is still
        // posted.
        assertFalse(shadowOf(posted().single().contentIntent).savedIntent.hasExtra("onTap"))
        assertTrue(ShadowLog.getLogsForTag("Kiba").any { it.type == Log.WARN && it.msg.startsWith("Couldn't resolve route") })
    }

    @Test
    fun aDataOnlyMessagePostsNothing() {
        service.onMessageReceived(message("onTap" to "kiba://sample/second"))
        assertTrue(posted().isEmpty())
    }

    @Test
    fun grantedPermissionsFetchTheRegistrationAndRegisterTheNewOptIn() {
        // With notifications disabled, the first registration goes out with is_optin false.
        shadowOf(application.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        register("tok-1")
        assertTrue(registrations()["tok-1"].toString().contains("\"is_optin\":false"))
        shadowOf(application.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        // Granting POST_NOTIFICATIONS through the permission defaults alone must trigger a new
        // registration; no register call follows.
        PanelDao.Defaults.defaultState.value = setOf("android.permission.POST_NOTIFICATIONS")
        expect("the opt-in is registered again") { registrations()["tok-1"].toString().contains("\"is_optin\":true") }
    }

    @Test
    fun theBackoffDoublesItsWaitAndResetsWhenItStops() = runBlocking {
        // The cast fails with ClassCastException if KeyValueStore is bound to any other class.
        val repository = Injection.scope().get<app.notification.repository.KeyValueStore>() as ConcreteNotificationRepository
        // A collector that ignores every value, enough to call the backoff.
        val collector = kotlinx.coroutines.flow.FlowCollector<Any?> {}
        assertEquals(1000L, repository.head)
        // With attempt 0 and an IllegalStateException the call returns true, and the wait doubles
        // from 1000 to 2000.
        assertTrue(repository.ExponentialBackoffCoroutine(collector, IllegalStateException(), 0))
        assertEquals(2000L, repository.head)
        // At attempt 8 the call returns false, and the wait goes back to 1000.
        assertFalse(repository.ExponentialBackoffCoroutine(collector, IllegalStateException(), 8))
        assertEquals(1000L, repository.head)
        // An OutOfMemoryError returns false even at attempt 0.
        assertFalse(repository.ExponentialBackoffCoroutine(collector, OutOfMemoryError(), 0))
    }
}
