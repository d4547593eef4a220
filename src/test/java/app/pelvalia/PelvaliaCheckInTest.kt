package app.pelvalia

import android.Manifest
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.camera.StandInCamera

class PelvaliaCheckInTest : RegisteredAttendeeTest() {
    @Test
    fun scanningAModuleChecksTheAttendeeInAndAnUnknownOneShowsTheError() {
        register()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        open("kiba://checkin")
        await { "Scan the code of the module" in texts() }
        StandInCamera.show(File("stubs/data/camera/M-404.png"))
        assertTrue("This code could not be checked in. Try again." in awaitText("This code could not be checked in. Try again."))
        StandInCamera.show(File("stubs/data/camera/M-100.png"))
        assertTrue("You are checked in" in awaitText("You are checked in"))
        assertEquals(setOf("A-1"), server.checkIns["M-100"])
    }
}
