package inbox2

import android.view.View
import androidx.fragment.app.FragmentManager
import com.allevan.app.WholeAppTest
import inbox.InboxState
import java.io.File
import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.annotation.Config

/** The inbox screen from the app's start: deep link `inbox`, the stub's inbox API, the offline copy. */
@Config(qualifiers = "h1200dp")
class InboxScreenTest : WholeAppTest() {
    @get:Rule val folder = TemporaryFolder()

    /** A copy of the stub's data, whose inbox the test empties. */
    override fun data(): File = folder.root.also { File("stubs/data").copyRecursively(it, overwrite = true) }

    private fun FragmentManager.inbox(): InboxFragment? =
        fragments.firstNotNullOfOrNull { it as? InboxFragment ?: it.childFragmentManager.inbox() }

    @Test
    fun theInboxShowsTheDaysOfTheApiAndKeepsThemWhenALaterFetchFails() {
        start("kiba://inbox")
        await(300) { "Welcome" in texts() }
        // The stub dates its notifications 20 minutes, 2 hours and a day before now: the first two are today's unless the
        // day (in the festival's zone, the phone's) began less than that ago.
        val now = ZonedDateTime.now(ZoneId.of("Europe/Paris"))
        fun day(minutesAgo: Long) = if (now.minusMinutes(minutesAgo).toLocalDate() == now.toLocalDate()) "Today" else "Yesterday"
        val rows = listOf(20L to "Doors open", 120L to "Signing at booth 12", 1440L to "Welcome")
            .fold(listOf<String>()) { shown, (ago, title) -> shown + listOfNotNull(day(ago).takeIf { it !in shown }) + title }
        assertEquals(rows, texts().filter { it in rows })

        // A fetch that fails keeps the rows, and a new screen starts from the stored copy.
        val fragment = activity.supportFragmentManager.inbox()!!
        fragment.viewModel.fetchNotifications("http://127.0.0.1:18080/inbox-old/sample")
        await(300) { fragment.viewModel.uiState.replayCache.last() is InboxState.Result.Error }
        assertTrue(fragment.viewModel.uiState.replayCache.last() is InboxState.Result.Error)
        assertEquals(View.GONE, fragment.binding.inboxProgressBar.visibility)
        assertTrue(texts().containsAll(rows))

        // Opened again while the API fails, the inbox draws the stored copy, its progress bar hidden.
        File(folder.root, "inbox/sample.json").delete()
        activity.onBackPressedDispatcher.onBackPressed()
        open("kiba://inbox")
        await("the reopened inbox's failed fetch", 300) { activity.supportFragmentManager.inbox()?.takeIf { it !== fragment }?.viewModel?.uiState?.replayCache?.last() is InboxState.Result.Error }
        val reopened = activity.supportFragmentManager.inbox()!!
        assertEquals(View.GONE, reopened.binding.inboxProgressBar.visibility)
        // The list draws the stored rows once its adapter has them (the failed fetch may come first).
        await("the stored rows", 300) { texts().filter { it in rows } == rows }

        // An emptied list shows the empty state.
        File(folder.root, "inbox/sample.json").writeText("""{"notifications": []}""")
        reopened.viewModel.fetchNotifications("http://127.0.0.1:18080/inbox/sample")
        await(300) { reopened.binding.inboxEmptyView.visibility == View.VISIBLE }
        assertEquals(View.GONE, reopened.binding.inboxRecyclerView.visibility)
    }
}
