package app.performers2

import androidx.recyclerview.widget.RecyclerView
import com.allevan.app.WholeAppTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The "performers" link lists the rows by order, then name, with the widget cells spliced in. */
class PerformersListScreenTest : WholeAppTest() {
    private val rows = setOf("Ben Oak", "Featured", "Cleo Rey", "Ada Lane", "Illustrator", "More soon")

    @Test
    fun theRowsComeByOrderThenNameAndTheCellPastTheEndFollowsTheLastRow() {
        start("kiba://performers")
        val top = listOf("Ben Oak", "Featured", "Ada Lane", "Ben Oak", "Cleo Rey")
        await("the first rows $top") { texts().filter { it in rows }.take(5) == top }
        // The trailing cell may join or fill in after a scroll, past the screen's end: each try scrolls to the end.
        val list = views().filterIsInstance<RecyclerView>().first()
        await("the trailing cell") { list.scrollToPosition(list.adapter!!.itemCount - 1); "More soon" in texts() }
        assertEquals(listOf("Ada Lane", "Illustrator", "More soon"), texts().filter { it in rows }.takeLast(3))
    }
}
