package app.pelvalia

import org.junit.Assert.assertFalse
import org.junit.Test

class PelvaliaGateTest : RegisteredAttendeeTest() {
    @Test
    fun theGatedScreensWaitForARegistration() {
        start("kiba://badges")
        await { "Home" in texts() }
        runFor(20)
        assertFalse("My badges" in texts())
    }
}
