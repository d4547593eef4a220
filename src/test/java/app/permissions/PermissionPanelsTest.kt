/*
 * Robolectric tests of the CAMERA request path in the container's PanelDao. The @Before method
 * starts the container, hands a created FragmentActivity to ConcretePermissionManager.onCreate,
 * and only then starts and resumes it. Each test seeds the asked-permissions store and the
 * rationale flag, then calls ask. ask launches observeWithArgs and idles the main looper; the
 * first answer is written to `result`, which stays null while a dialog is still waiting.
 */
package app.permissions

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.install.PreferencesStorage
import app.install.StoreAdapter
import app.install.UrlSubstituter
import com.allevan.lorroren.permissions.ConcretePermissionManager
import injection.Injection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import panel.config.PanelDao
import panel.config.RationalePanelConfig
import panel.config.SettingsPanelConfig

/** PanelDao's request branches past "all granted": never asked (the system dialog, then remembered), rationale due, settings. */
@RunWith(RobolectricTestRunner::class)
class PermissionPanelsTest {
    /**
     * Bound into the container and read by asked(), so values seeded into askedPermissions are
     * seen by the manager.
     */
    private val substituter = UrlSubstituter("fest", PreferencesStorage())
    private val camera = Manifest.permission.CAMERA
    private lateinit var activity: FragmentActivity
    private lateinit var permissions: PanelDao
    /**
     * Set only when the request's first value arrives.
     */
    private var result: Boolean? = null

    @Before
    fun start() {
        startContainer(substituter, PermissionsModule())
        // The setup below casts this PanelDao to ConcretePermissionManager to call onCreate.
        permissions = Injection.scope().get<PanelDao>()
        // The panels show over the activity the manager saw created.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        (permissions as ConcretePermissionManager).onCreate(controller.get())
        activity = controller.start().resume().get()
    }

    private fun ask(rationale: RationalePanelConfig?, settings: SettingsPanelConfig?) {
        // The request runs in a coroutine, so the test can continue while a system dialog or panel
        // waits for an answer.
        CoroutineScope(Dispatchers.Main).launch { result = permissions.observeWithArgs(activity, rationale, settings, camera).first() }
        // Lets the launched coroutine run until it suspends or finishes.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A new store over the same storage on each call, so both the test's writes and the manager's
     * writes are read.
     */
    private fun asked() = PermissionsStore(StoreAdapter(substituter.storageReader)).askedPermissions

    private val rationale = RationalePanelConfig("Camera", "The camera reads your badge.", "OK")

    @Test
    fun aPermissionNeverAskedGoesToTheSystemDialogAndIsRemembered() {
        // Never asked: the rationale given is skipped and the system request goes out for CAMERA
        // alone.
        ask(rationale, null)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(camera), request.requestedPermissions.toList())
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        // Answers the system request with a denial.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, result)
        // The permission is remembered as asked even though it was refused.
        assertEquals(setOf(camera), asked().get())
    }

    @Test
    fun aRefusedPermissionWithARationaleDueShowsTheRationale() {
        asked().set(setOf(camera))
        // Asked before and a rationale is due, so the rationale panel is shown.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setShouldShowRequestPermissionRationale(camera, true)
        ask(rationale, null)
        val panel = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The camera reads your badge.", panel.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun aRefusedPermissionWithNoRationaleDueOffersTheSettingsAndCancelGivesFalse() {
        asked().set(setOf(camera))
        // Asked before with the rationale flag left false, so the settings panel is chosen.
        ask(rationale, SettingsPanelConfig("Camera", "Turn it on in the settings.", "Settings", "Cancel", Intent("android.settings.SETTINGS")))
        val panel = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Turn it on in the settings.", panel.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // The negative button is Cancel; pressing it ends the request with false.
        panel.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, result)
    }
}
