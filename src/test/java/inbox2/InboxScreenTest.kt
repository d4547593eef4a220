package inbox2

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.inbox.InboxViewModel
import androidx.lifecycle.ViewModel
import com.allevan.app.AppTestRunner
import com.allevan.app.KibaApplication
import com.allevan.app.MainActivity
import geomap.getResolver
import inbox.InboxState
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The inbox screen from the app's start: deep link `inbox`, the stub's inbox API, the offline copy. */
@RunWith(AppTestRunner::class)
@Config(application = KibaApplication::class, qualifiers = "h1200dp")
class InboxScreenTest {
    private lateinit var server: stubs.server.StubServer
    @get:org.junit.Rule val data = org.junit.rules.TemporaryFolder()

    @Before
    fun servers() {
        File("stubs/data").copyRecursively(data.root, overwrite = true)
        server = stubs.server.StubServer.start(18080, data.root)
        app.rootview.RootViewState.backPressRequests.value = null
    }

    private var launched: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    /** The process ends with the test: its activity goes, so no later test's start finds its root. */
    @After
    fun stop() {
        launched?.pause()?.stop()?.destroy()
        server.stop()
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView -> listOf(v.text.toString())
        else -> emptyList()
    }

    private fun MainActivity.await(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
    }

    private fun FragmentManager.inbox(): InboxFragment? =
        fragments.firstNotNullOfOrNull { it as? InboxFragment ?: it.childFragmentManager.inbox() }

    @Test
    fun theInboxShowsTheDaysOfTheApiAndKeepsThemWhenALaterFetchFails() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(Uri.parse("kiba://inbox"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).also { launched = it }.setup().get()
        activity.await { "Welcome" in texts(activity.window.decorView) }
        val shown = texts(activity.window.decorView)
        val rows = listOf("Today", "Doors open", "Signing at booth 12", "Yesterday", "Welcome")
        assertEquals(rows, shown.filter { it in rows })

        // Job 2: a fetch that fails keeps the rows, and a new screen starts from the stored copy.
        val fragment = activity.supportFragmentManager.inbox()!!
        fragment.viewModel.fetchNotifications("http://127.0.0.1:18080/inbox-old/sample")
        activity.await { fragment.viewModel.uiState.value is InboxState.Result.Error }
        assertTrue(fragment.viewModel.uiState.value is InboxState.Result.Error)
        assertEquals(View.GONE, fragment.binding.inboxProgressBar.visibility)
        assertTrue(texts(activity.window.decorView).containsAll(rows))
        val reopened = getResolver().get<ViewModel>(InboxViewModel::class.java) as InboxViewModel
        assertEquals(setOf("n-1", "n-2", "n-3"), (reopened.uiState.value as InboxState.Result.Loaded).notifications.map { it.id }.toSet())

        // A server that does not answer keeps the progress bar up; an emptied list shows the empty state.
        java.net.ServerSocket(0).use { silent ->
            fragment.viewModel.fetchNotifications("http://127.0.0.1:${silent.localPort}/inbox/sample")
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.VISIBLE, fragment.binding.inboxProgressBar.visibility)
        }
        File(data.root, "inbox/sample.json").writeText("""{"notifications": []}""")
        fragment.viewModel.fetchNotifications("http://127.0.0.1:18080/inbox/sample")
        activity.await { fragment.binding.inboxEmptyView.visibility == View.VISIBLE }
        assertEquals(View.GONE, fragment.binding.inboxRecyclerView.visibility)
    }
}
