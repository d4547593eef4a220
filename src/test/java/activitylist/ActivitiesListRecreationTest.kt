package activitylist

import com.allevan.app.WholeAppTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** E2 job 1: the list's filtering is saved with the screen, so the favourites mode is restored when the activity is recreated. */
class ActivitiesListRecreationTest : WholeAppTest() {
    @Test
    fun theFavouritesModeIsRestoredOnRecreation() {
        // Opened while the app runs: the launch intent holds no link that the recreated activity would open again.
        start()
        await { "Home" in texts() }
        open("kiba://activities")
        await { "Drawing Workshop" in texts() }
        tap("All")
        await { "No favourites yet" in texts() }
        launched!!.recreate()
        await { "No favourites yet" in texts() }
        assertEquals(listOf("Favourites", "No favourites yet"), texts().filter { it in setOf("All", "Favourites", "No favourites yet", "Quiz Night") })
    }
}
