package app.pelvalia

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.allevan.app.AppTestRunner
import com.allevan.app.KibaApplication
import com.allevan.app.MainActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import stubs.camera.StandInCamera
import stubs.server.StubServer
import stubs.web.StandInPage

/** The Pelvalia jobs from the app's start: registration, then the gated screens of the registered attendee. */
@RunWith(AppTestRunner::class)
@Config(application = KibaApplication::class)
class PelvaliaAccountDeletionTest {
    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun servers() {
        server = StubServer.start(18080, File("stubs/data"))
        app.rootview.RootViewState.backPressRequests.value = null
    }

    @After
    fun stop() {
        controller.pause().stop().destroy()
        server.stop()
    }

    private fun views(v: View = controller.get().window.decorView): List<View> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is ViewGroup -> listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) }
        else -> listOf(v)
    }

    private fun texts() = views().filterIsInstance<TextView>().map { it.text.toString() }

    private fun await(condition: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(100)
        }
    }

    private fun awaitText(text: String): List<String> = texts().also { await { text in texts() } }.let { texts() }

    private fun open(link: String) {
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    /** The registration page (kiba://register), its form sent with Alex's e-mail: the onSuccess screen, the pass. */
    private fun register(): List<String> {
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("kiba://register"))).setup()
        await { views().any { it is WebView } }
        val page = views().filterIsInstance<WebView>().single()
        assertTrue(StandInPage.submit(shadowOf(page).lastLoadedUrl, "alex@example.com", shadowOf(page).getJavascriptInterface(StandInPage.BRIDGE)))
        return awaitText("Alex")
    }

    @Test
    fun anAttendeeDeletesTheirAccount() {
        register()
        open("kiba://delete-account")
        await { views().any { it is EditText } }
        views().filterIsInstance<EditText>().single().setText("alex@example.com")
        views().filterIsInstance<Button>().single { it.text.toString() == "Delete my account" }.performClick()
        assertTrue("Your account is deleted" in awaitText("Your account is deleted"))
        assertNotNull(server.deletedAccounts["sample"]?.single { it == "alex@example.com" })
    }
}
