package schedule

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.schedule.data.ScheduleDataSource
import app.schedule.timed.TimedScheduleItem
import app.stage.Stage
import cache.ItemRepository
import com.allevan.app.AppTestRunner
import com.allevan.app.KibaApplication
import com.allevan.app.MainActivity
import geomap.getResolver
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The event module and the schedule screen from the app's start (EventModule in FeatureModules, link "schedule"). */
@RunWith(AppTestRunner::class)
@Config(application = KibaApplication::class, qualifiers = "h1600dp")
class ScheduleListScreenTest {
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

    private fun views(v: View): List<View> =
        if (v.visibility != View.VISIBLE) emptyList()
        else if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun MainActivity.texts() = views(window.decorView).mapNotNull { (it as? TextView)?.text?.toString() }

    private fun await(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
    }

    private fun start(link: String): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(Uri.parse(link))
        return Robolectric.buildActivity(MainActivity::class.java, intent).also { launched = it }.setup().get()
    }

    /** Taps the view showing [text] (or described so) as a person would: the nearest clickable view holding it. */
    private fun MainActivity.tap(text: String) {
        var view: View? = views(window.decorView).last { (it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun theScheduleListsTheDayAndMyScheduleListsTheToggledItemAlone() {
        val activity = start("kiba://schedule")
        await { "Drawing Workshop" in activity.texts() }
        val rows = listOf("Opening Talk", "Drawing Workshop", "Costume Parade")
        println("SCHEDULE: ${activity.texts()}")
        assertEquals(listOf("Opening Talk", "Drawing Workshop"), activity.texts().filter { it in rows })

        activity.tap("Add to My Schedule Drawing Workshop")
        activity.tap("My Schedule")
        await { "Opening Talk" !in activity.texts() }
        println("MY SCHEDULE: ${activity.texts()}")
        assertEquals(listOf("Drawing Workshop"), activity.texts().filter { it in rows })
    }
}
