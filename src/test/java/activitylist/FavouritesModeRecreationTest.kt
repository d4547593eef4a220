package activitylist

import com.allevan.app.WholeAppTest
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The lists' favourites button filters at once, and the favourites mode is kept when the activity is
 * recreated (the performers list on top, the activities list under it).
 */
class FavouritesModeRecreationTest : WholeAppTest() {
    private fun shown() = texts().filter { it in setOf("All", "Favourites", "No favourites yet", "No favourite performers") }

    @Test
    fun bothListsKeepTheirFavouritesModeOnRecreation() {
        // Opened while the app runs: the recreated activity must not open the links again.
        start()
        await { "Home" in texts() }
        open("kiba://activities")
        await { "Drawing Workshop" in texts() }
        tap("All")
        await { "No favourites yet" in texts() }
        open("kiba://performers")
        await { "Cleo Rey" in texts() }
        tap("All")
        await { "No favourite performers" in texts() }
        launched!!.recreate()
        await { "No favourite performers" in texts() }
        assertEquals(listOf("Favourites", "No favourite performers"), shown())
        activity.onBackPressed()
        await { "No favourites yet" in texts() }
        assertEquals(listOf("Favourites", "No favourites yet"), shown())
    }
}
