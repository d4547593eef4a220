package app.pelvalia

import org.junit.Assert.assertFalse
import org.junit.Test

class PelvaliaGateTest : RegisteredAttendeeTest() {
    @Test
    fun theGatedScreensWaitForARegistration() {
        start("kiba://badges")
        await { "Home" in texts() }
        await(20) { false }
        assertFalse("My badges" in texts())
    }
}
