package activitydetail

import com.allevan.app.WholeAppTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** E2 job 2: a card's tap opens its detail; Opening Talk's two slots in one stage sit under one stage header. */
class ActivityDetailScreenTest : WholeAppTest() {
    @Test
    fun openingTalksTwoSlotsShowUnderOneMainHallHeader() {
        start("kiba://activities")
        await { "Opening Talk" in texts() }
        tap("Opening Talk")
        await { "Sat 13 Jun 10:00–10:30" in texts() }
        val shown = texts()
        assertEquals(listOf("The festival opens in the Main Hall."), shown.filter { it.startsWith("The festival") })
        assertEquals(1, shown.count { it == "Main Hall" })
        assertEquals(listOf("Fri 12 Jun 10:00–10:30", "Sat 13 Jun 10:00–10:30"), shown.filter { it.endsWith("10:30") })
    }
}
