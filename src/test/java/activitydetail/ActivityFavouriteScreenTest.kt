package activitydetail

import androidx.recyclerview.widget.RecyclerView
import com.allevan.app.WholeAppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

/**
 * The detail's heart adds the activity to "MyActivities" (my_activities/add) and takes it out again
 * (my_activities/remove), its label following; the unbound add automation of the content is logged, the heart kept.
 */
class ActivityFavouriteScreenTest : WholeAppTest() {
    private fun logged(event: String) = ShadowLog.getLogs().any { it.msg.startsWith("event $event ") }

    @Test
    fun quizNightsHeartAddsItToMyActivitiesAndTakesItOut() {
        start("kiba://activities")
        await { "Drawing Workshop" in texts() }
        val list = views().filterIsInstance<RecyclerView>().first()
        await { list.scrollToPosition(4); "Quiz Night" in texts() }
        tap("Quiz Night")
        await { views().any { it.contentDescription == "Add to favourites" } }
        tap("Add to favourites")
        await { views().any { it.contentDescription == "Remove from favourites" } }
        assertTrue(logged("my_activities/add"))
        // The content names an add automation that nothing binds: it is logged, the heart kept.
        val unbound = { ShadowLog.getLogsForTag("Kiba").any { it.msg.startsWith("Failed to resolve automation for key Key(name=Event.MyActivities.Add, version=2)") } }
        await { unbound() }
        assertTrue(unbound())
        // The heart ignores a second tap within a second.
        runFor(12)
        tap("Remove from favourites")
        await { views().any { it.contentDescription == "Add to favourites" } }
        assertTrue(logged("my_activities/remove"))
    }
}
