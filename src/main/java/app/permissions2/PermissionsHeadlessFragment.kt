package app.permissions2

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Returns each permission mapped to whether it is granted, asking the user through a
 * headless [PermissionsFragment] when any of them is still missing.
 */
suspend fun FragmentActivity.requestPermissions(permissions: Array<String>): Map<String, Boolean> {
    // Fast path: no fragment is added when everything is already granted. An empty array also
    // lands here and returns an empty map.
    return if (permissions.all { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
        permissions.associateWith { true }
    } else {
        val args = Bundle()
        args.putStringArray("permissions", permissions)

        val fragment = PermissionsFragment()
        fragment.arguments = args
        // The commit runs later, and the fragment's onCreate makes the request, so await must
        // follow.
        supportFragmentManager.beginTransaction().add(fragment, null).commit()

        val ret = fragment.resultDeferred.await()
        fragment.removeSelf()
        ret
    }
}
