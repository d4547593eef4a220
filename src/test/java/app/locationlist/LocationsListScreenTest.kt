package app.locationlist

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.allevan.app.AppTestRunner
import com.allevan.app.KibaApplication
import com.allevan.app.MainActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The locations list from the app's start (deep link `locations`): its rows, then its filtering bar and selector. */
@RunWith(AppTestRunner::class)
@Config(application = KibaApplication::class, qualifiers = "h1200dp")
class LocationsListScreenTest {
    private lateinit var server: stubs.server.StubServer
    private var launched: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    @Before
    fun servers() {
        server = stubs.server.StubServer.start(18080, File("stubs/data"))
        app.rootview.RootViewState.backPressRequests.value = null
    }

    @After
    fun stop() {
        launched?.pause()?.stop()?.destroy()
        server.stop()
    }

    private fun views(v: View): List<View> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is ViewGroup -> listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) }
        else -> listOf(v)
    }

    private fun texts(root: View) = views(root).filterIsInstance<TextView>().map { it.text.toString() }

    private fun await(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
    }

    /** Taps the view showing [text] as a person would: the nearest clickable view holding it. */
    private fun tap(root: View, text: String) {
        var view: View? = views(root).filterIsInstance<TextView>().last { it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    private val all = listOf("Main Stage", "Food Court", "Info Desk", "Juice Bar", "Cloakroom")

    @Test
    fun theFilteringBarNarrowsTheList() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(Uri.parse("kiba://locations"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).also { launched = it }.setup().get()
        val screen = activity.window.decorView
        await { "Kind" in texts(screen) && "Cloakroom" in texts(screen) }
        // Every location and the widget cell, under the bar's one chip.
        assertTrue(texts(screen).containsAll(all + listOf("Kind", "Open the map to find your way around.")))

        tap(screen, "Kind")
        val selector = ShadowDialog.getLatestDialog()
        await { "Food" in texts(selector.window!!.decorView) }
        assertTrue(texts(selector.window!!.decorView).containsAll(listOf("Food", "Drinks", "Stages")))
        tap(selector.window!!.decorView, "Food")
        selector.dismiss()
        await { "Cloakroom" !in texts(screen) }
        // Only the food location is left; the untagged one drops out once a filter is set; the chip names the choice.
        assertEquals(listOf("Food Court"), texts(screen).filter { it in all })
        assertFalse("Kind" in texts(screen))
        assertTrue("Food" in texts(screen))
    }
}
