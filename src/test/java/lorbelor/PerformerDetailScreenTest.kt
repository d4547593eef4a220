package lorbelor

import com.allevan.app.WholeAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A row's tap opens the performer's detail; Ben Oak's two slots in one stage sit under one stage header, a
 * slot's tap opens its schedule item; Cleo Rey's one slot does as a row does (tap, My Schedule toggle).
 */
class PerformerDetailScreenTest : WholeAppTest() {
    private fun shows(label: String) = views().any { it.contentDescription?.toString() == label }

    @Test
    fun theSlotsShowUnderOneHeaderOpenTheirItemsAndTheOneSlotTogglesMySchedule() {
        start("kiba://performers")
        await { "Host" in texts() }
        tap("Host")
        await { "Sun 13 Jun 10:00–10:30" in texts() }
        val shown = texts()
        assertEquals("Ben Oak", shown.first())
        assertEquals(1, shown.count { it == "Main Hall" })
        assertEquals(listOf("Fri 12 Jun 10:00–10:30", "Sun 13 Jun 10:00–10:30"), shown.filter { it.endsWith("10:30") })
        tap("Fri 12 Jun 10:00–10:30")
        await { "Opening Talk" in texts() }
        assertTrue(shows("Add to My Schedule"))
        activity.onBackPressed()
        activity.onBackPressed()
        await { "Costume maker" in texts() }
        tap("Costume maker")
        await { "Sun 13 Jun 17:00–18:00" in texts() }
        tap("Sun 13 Jun 17:00–18:00")
        await { "Costume Parade" in texts() }
        assertTrue(shows("Add to My Schedule"))
        activity.onBackPressed()
        await { shows("Add to My Schedule Costume Parade") }
        tap("Add to My Schedule Costume Parade")
        await { shows("Remove from My Schedule Costume Parade") }
        assertTrue(shows("Remove from My Schedule Costume Parade"))
    }
}
