package activitydetail

import com.allevan.app.WholeAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

/** E2 job 3: the detail's heart adds the activity to "MyActivities" (my_activities/add); the favourites list then holds only it. */
class ActivityFavouriteScreenTest : WholeAppTest() {
    @Test
    fun quizNightsHeartPutsItAloneInTheFavourites() {
        start("kiba://activities")
        await { "Quiz Night" in texts() }
        tap("Quiz Night")
        await { views().any { it.contentDescription == "Add to favourites" } }
        tap("Add to favourites")
        await { views().any { it.contentDescription == "Remove from favourites" } }
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("event my_activities/add") })
        activity.onBackPressed()
        await { "All" in texts() }
        tap("All")
        await { "Opening Talk" !in texts() }
        assertEquals(listOf("Quiz Night"), texts().filter { it in setOf("Opening Talk", "Costume Parade", "Drawing Workshop", "Quiz Night") })
    }
}
