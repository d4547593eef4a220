package activitydetail

import androidx.recyclerview.widget.RecyclerView
import com.allevan.app.WholeAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

/**
 * E2 job 3: the detail's heart adds the activity to "MyActivities" (my_activities/add), so the favourites list holds
 * only it, and takes it out again (my_activities/remove).
 */
class ActivityFavouriteScreenTest : WholeAppTest() {
    private fun logged(event: String) = ShadowLog.getLogs().any { it.msg.startsWith("event $event ") }

    @Test
    fun quizNightsHeartPutsItAloneInTheFavouritesAndTakesItOut() {
        start("kiba://activities")
        await { "Drawing Workshop" in texts() }
        views().filterIsInstance<RecyclerView>().first().scrollToPosition(4)
        await { "Quiz Night" in texts() }
        tap("Quiz Night")
        await { views().any { it.contentDescription == "Add to favourites" } }
        tap("Add to favourites")
        await { views().any { it.contentDescription == "Remove from favourites" } }
        assertTrue(logged("my_activities/add"))
        activity.onBackPressed()
        await { views().any { it.contentDescription == "Show favourite activities" } }
        tap("Show favourite activities")
        await { "Opening Talk" !in texts() }
        assertEquals(listOf("Quiz Night"), texts().filter { it in setOf("Opening Talk", "Costume Parade", "Drawing Workshop", "Quiz Night") })
        tap("Quiz Night")
        await { views().any { it.contentDescription == "Remove from favourites" } }
        tap("Remove from favourites")
        await { logged("my_activities/remove") }
        assertTrue(views().any { it.contentDescription == "Add to favourites" })
    }
}
