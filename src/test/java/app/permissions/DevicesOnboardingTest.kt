package app.permissions

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import com.allevan.app.WholeAppTest
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

/** The devices link: each onboarding page's request allowed, the widgets follow the grants and the regions reach the remote state. */
class DevicesOnboardingTest : WholeAppTest() {
    private var answered: Any? = null

    @Test
    fun allowingEachPageShowsTheRegionAndTheGrants() {
        start("kiba://devices")
        await { "Share my location" in texts() }
        // "always": the foreground permissions, then the background one
        tap("Share my location"); allow(); allow()
        await { "Use Bluetooth" in texts() }
        // The Bluetooth permissions, then the system's dialog turning it on
        tap("Use Bluetooth"); allow(); allow()
        await { "Allow notifications" in texts() }
        tap("Allow notifications"); allow()
        await { "Notifications on" in texts() }
        assertTrue("event onboarding/permission_state {permission=notifications, state=Success}" in ShadowLog.getLogsForTag("Analytics").map { it.msg })
        await { "You are at the Main stage" in texts() }
        assertTrue("You are at the Main stage" in texts())
        assertFalse("You are at the Food court" in texts() || "Turn on Bluetooth" in texts())
        val regions = { server.remoteState["sample"]?.values?.firstNotNullOfOrNull { it["regions"] } }
        await { regions() != null }
        assertEquals(JsonArray(listOf(JsonPrimitive(1))), regions())
    }

    /** The system's dialog allows: it pauses the activity, which resumes once the dialog is answered. */
    private fun allow() {
        val shadow = shadowOf(activity)
        var enable: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // The started activities also list each permission request: the enable dialog is looked for among them.
        await {
            enable = generateSequence { shadow.nextStartedActivityForResult }.firstOrNull { it.intent.action == BluetoothAdapter.ACTION_REQUEST_ENABLE }
            enable != null || shadow.lastRequestedPermission !== answered
        }
        launched!!.pause()
        val dialog = enable
        if (dialog != null) {
            shadowOf(activity.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
            shadow.receiveResult(dialog.intent, Activity.RESULT_OK, null)
        } else {
            val request = shadow.lastRequestedPermission.also { answered = it }
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
            ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }
        launched!!.resume()
    }
}
