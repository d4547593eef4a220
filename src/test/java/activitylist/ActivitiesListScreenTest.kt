/*
 * Opens the activities link in the whole app and reads the card titles shown, first at the top and
 * then after scrolling to the end.
 */
package activitylist

import androidx.recyclerview.widget.RecyclerView
import com.allevan.app.WholeAppTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The "activities" link lists the cards by order, then name, with the widget cells spliced in. */
class ActivitiesListScreenTest : WholeAppTest() {
    private val rows = setOf("Opening Talk", "Costume Parade", "Don't miss", "Drawing Workshop", "Quiz Night", "More soon")

    @Test
    fun theCardsComeByOrderThenNameAndTheCellPastTheEndFollowsTheLastCard() {
        start("kiba://activities")
        val top = listOf("Opening Talk", "Costume Parade", "Don't miss", "Drawing Workshop")
        await("the first cards $top") { texts().filter { it in rows }.take(4) == top }
        val list = views().filterIsInstance<RecyclerView>().first()
        // Each retry scrolls one screen further until the last row is on screen, because only the
        // visible rows give texts.
        await { list.scrollBy(0, list.height); "More soon" in texts() }
        assertEquals(listOf("Quiz Night", "More soon"), texts().filter { it in rows }.takeLast(2))
    }
}
