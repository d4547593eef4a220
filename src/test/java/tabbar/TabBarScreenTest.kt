package tabbar

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.allevan.app.AppTestRunner
import com.allevan.app.KibaApplication
import com.allevan.app.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The root tab bar from the app's start: tapping "Widgets" shows the widget collection "home" above the bar. */
@RunWith(AppTestRunner::class)
@Config(application = KibaApplication::class, qualifiers = "h1200dp")
class TabBarScreenTest {
    private lateinit var server: stubs.server.StubServer
    private var launched: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    @Before
    fun servers() {
        server = stubs.server.StubServer.start(18080, File("stubs/data"))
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

    private fun MainActivity.texts() = views(window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    private fun MainActivity.await(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun theWidgetsTabShowsTheHomeCollection() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { launched = it }.setup().get()
        activity.await { "Widgets" in activity.texts() }
        val bar = activity.findViewById<BottomNavigationView>(android.R.id.tabs)!!
        var tab: View? = views(bar).filterIsInstance<TextView>().first { it.text.toString() == "Widgets" }
        while (tab != null && !tab.isClickable) tab = tab.parent as? View
        tab!!.performClick()
        activity.await { "Venue" in activity.texts() }
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Hello widgets", "Today", "Conditions", "Photos", "Venue")))
        assertEquals(1, bar.selectedItemId)
        val events = ShadowLog.getLogsForTag("Analytics").map { it.msg }
        assertTrue(events.contains("event tab_bar/tab_tap {item_name=Widgets}"))
        assertTrue(events.any { it.startsWith("event screen_view {screen_name=widgets_home") })
    }
}
