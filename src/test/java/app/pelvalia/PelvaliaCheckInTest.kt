package app.pelvalia

import android.Manifest
import android.content.pm.PackageManager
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
        open("kiba://checkin")
        // Waits until the screen has asked for a permission before answering it.
        await { shadowOf(activity).lastRequestedPermission != null }
        // The camera is allowed in the system's dialog, which pauses the screen while it shows.
        val request = shadowOf(activity).lastRequestedPermission
        launched!!.pause()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Delivers the grant by hand with the request's own code and permissions, as the system
        // would after the dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        launched!!.resume()
        await { "Scan the code of the module" in texts() }
        // M-404 is not accepted, so the error text shows and the screen keeps scanning.
        StandInCamera.show(File("stubs/data/camera/M-404.png"))
        assertTrue("This code could not be checked in. Try again." in awaitText("This code could not be checked in. Try again."))
        StandInCamera.show(File("stubs/data/camera/M-100.png"))
        assertTrue("You are checked in" in awaitText("You are checked in"))
        assertEquals(setOf("A-1"), server.checkIns["M-100"])
    }
}
