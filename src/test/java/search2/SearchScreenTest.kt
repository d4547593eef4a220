package search2

import com.allevan.app.WholeAppTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** E6 jobs 1 and 4: the search link opens the search screen, listing the entries of the three providers by title. */
class SearchScreenTest : WholeAppTest() {
    @Test
    fun theSearchLinkListsTheProvidersEntriesByTitle() {
        start("kiba://search")
        await { "Ada Lane" in texts() }
        val titles = listOf("Ada Lane", "Ben Oak", "Cleo Rey", "Cloakroom", "Costume Parade", "Drawing Workshop", "Food Court")
        assertEquals(titles, texts().filter { it in titles })
    }
}
