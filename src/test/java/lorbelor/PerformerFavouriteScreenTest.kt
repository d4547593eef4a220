package lorbelor

import androidx.recyclerview.widget.RecyclerView
import com.allevan.app.WholeAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

/** The detail's heart adds the performer to "MyPerformers" (my_performers/add); the favourites list then holds only her. */
class PerformerFavouriteScreenTest : WholeAppTest() {
    @Test
    fun adaLanesHeartPutsHerAloneInTheFavourites() {
        start("kiba://performers")
        await { "Cleo Rey" in texts() }
        val list = views().filterIsInstance<RecyclerView>().first()
        await { list.scrollToPosition(3); "Illustrator" in texts() }
        tap("Illustrator")
        await { views().any { it.contentDescription == "Add to favourites" } }
        tap("Add to favourites")
        await { views().any { it.contentDescription == "Remove from favourites" } }
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("event my_performers/add") })
        activity.onBackPressed()
        await { "All" in texts() }
        tap("All")
        await { "Cleo Rey" !in texts() }
        // The rows by their subtitles (the collection widget names performers too).
        assertEquals(listOf("Illustrator"), texts().filter { it in setOf("Host", "Costume maker", "Illustrator") })
    }
}
