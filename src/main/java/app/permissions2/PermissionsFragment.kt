/*
 * Requests runtime permissions from a headless fragment and hands the result back through a
 * deferred. onCreate either completes the deferred at once or starts the request.
 * onRequestPermissionsResult then completes it with each permission paired with its grant status.
 * Both paths end in removeSelf.
 */
package app.permissions2

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CompletableDeferred

/**
 * Headless fragment that requests the runtime permissions passed in its arguments and completes
 * [resultDeferred] with whether each one was granted.
 */
class PermissionsFragment : Fragment() {
    val resultDeferred = CompletableDeferred<Map<String, Boolean>>()

    val permissions by lazy { arguments?.getStringArray("permissions") ?: emptyArray() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the same instance across configuration changes, so the awaited deferred still gets
        // completed after a rotation.
        retainInstance = true
        if (permissions.isEmpty()) {
            // With no permissions there is nothing to ask for, so the deferred completes without a
            // request.
            resultDeferred.complete(mapOf("" to true))
            removeSelf()
        } else {
            requestPermissions(permissions, 1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Only the code sent from onCreate is handled; any other request code leaves the
            // deferred pending.
            1 -> {
                resultDeferred.complete(permissions.zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED }).toMap())
                removeSelf()
            }
        }
    }

    fun removeSelf() {
        // Clears retention first so the removed instance is not kept.
        retainInstance = false
        val activity = activity
        // The removal is only committed while the fragment is attached to an activity that is not
        // finishing.
        if (activity != null && !activity.isFinishing) {
            activity.supportFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    companion object {
    }
}
