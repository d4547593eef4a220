package app.pelvalia

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "h1600dp")
class PelvaliaCardWidgetsTest : RegisteredAttendeeTest() {
    /** Alex's synced state holds the card "VIP": its widget shows, the "PRESS" one does not. */
    @Test
    fun onlyTheWidgetsOfTheAttendeesCardShow() {
        register()
        open("kiba://widgets/conditions")
        val texts = awaitText("VIP")
        assertTrue("VIP" in texts)
        assertFalse("PRESS" in texts)
    }
}
