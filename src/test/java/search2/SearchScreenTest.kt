package search2

import androidx.recyclerview.widget.RecyclerView
import com.allevan.app.WholeAppTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The search link opens the search screen, listing the entries of the three providers by title. */
class SearchScreenTest : WholeAppTest() {
    @Test
    fun theSearchLinkListsTheProvidersEntriesByTitle() {
        start("kiba://search")
        val titles = listOf("Ada Lane", "Ben Oak", "Cleo Rey", "Cloakroom", "Juice Bar", "Main Stage", "Opening Talk", "Quiz Night")
        await("the first entries ${titles.take(4)}") { texts().filter { it in titles }.take(4) == titles.take(4) }
        val list = views().filterIsInstance<RecyclerView>().first()
        await { list.scrollBy(0, list.height); "Quiz Night" in texts() }
        assertEquals(titles.takeLast(3), texts().filter { it in titles }.takeLast(3))
    }
}
