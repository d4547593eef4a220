package lorbelor

import com.allevan.app.WholeAppTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** E3 job 2: a row's tap opens the performer's detail; Ben Oak's two slots in one stage sit under one stage header. */
class PerformerDetailScreenTest : WholeAppTest() {
    @Test
    fun benOaksTwoSlotsShowUnderOneMainHallHeader() {
        start("kiba://performers")
        await { "Host" in texts() }
        tap("Host")
        await { "Sun 13 Jun 10:00–10:30" in texts() }
        val shown = texts()
        assertEquals("Ben Oak", shown.first())
        assertEquals(1, shown.count { it == "Main Hall" })
        assertEquals(listOf("Fri 12 Jun 10:00–10:30", "Sun 13 Jun 10:00–10:30"), shown.filter { it.endsWith("10:30") })
    }
}
