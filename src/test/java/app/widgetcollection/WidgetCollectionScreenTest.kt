package app.widgetcollection

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.allevan.app.AppTestRunner
import com.allevan.app.KibaApplication
import com.allevan.app.MainActivity
import com.allevan.lorroren.widgets.ui.cardadwidget.CardAdWidgetLayout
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
import org.robolectric.shadows.ShadowLog

/** The widget collections from the app's start: deep link `widgets/home`, its links to the gallery and the venue. */
@RunWith(AppTestRunner::class)
@Config(application = KibaApplication::class, qualifiers = "h1200dp")
class WidgetCollectionScreenTest {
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

    private fun MainActivity.texts() = views(window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    private fun MainActivity.await(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
    }

    /** Taps the view showing [text] as a person would: the button it names, else the nearest clickable view holding it. */
    private fun MainActivity.tap(text: String) {
        var view: View? = views(window.decorView).lastOrNull { it.isClickable && it.contentDescription?.toString() == text }
            ?: views(window.decorView).filterIsInstance<TextView>().last { it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    private fun events() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

    @Test
    fun theCollectionsShowTheirWidgetsAndTheLinksOpenTheOthers() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(Uri.parse("kiba://widgets/home"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).also { launched = it }.setup().get()
        activity.await { "Venue" in activity.texts() }
        assertTrue(activity.texts().containsAll(listOf("Hello widgets", "Today", "Conditions", "Photos", "Venue")))
        assertTrue(events().any { it.startsWith("event screen_view {screen_name=widgets_home") })

        // The gallery: its images and a cached ad; the empty image collection is refused, the rest shows.
        activity.tap("Photos")
        activity.await { "Poster" in activity.texts() }
        assertTrue(activity.texts().containsAll(listOf("Logo", "Poster")))
        assertFalse("Nothing here" in activity.texts())
        assertTrue(views(activity.window.decorView).any { it is CardAdWidgetLayout })
        assertTrue(events().any { it.startsWith("event tap {") && "item_name=photos" in it })
        assertTrue(events().any { it.startsWith("event ad_impression {") })

        activity.onBackPressedDispatcher.onBackPressed()
        activity.await { "Hello widgets" in activity.texts() }
        activity.tap("Venue")
        activity.await { "Tonight" in activity.texts() }
        assertTrue(activity.texts().containsAll(listOf("Stages", "Tonight")))
        assertEquals(1, events().count { it.startsWith("event screen_view {screen_name=widgets_venue") })
    }
}
