/*
 * Adds a headless EnableBluetoothFragment to the activity, suspends until that fragment completes
 * its resultChannel, and then removes the fragment again.
 */
package app.bluetooth

import androidx.fragment.app.FragmentActivity

suspend fun enableBluetooth(
    activity: FragmentActivity
) {

    val fragment =
        EnableBluetoothFragment()

    activity.supportFragmentManager
        .beginTransaction()
        .add(
            fragment,
            null
        )
        .commit()

    // Suspends until the headless fragment reports a result, then detaches it.
    fragment.resultChannel.await()

    // The fragment may have lost its host while suspended, so removal is skipped when it is
    // detached or its activity is finishing.
    fragment.activity?.let { activity ->

        if (!activity.isFinishing) {

            activity.supportFragmentManager
                .beginTransaction()
                .remove(fragment)
                .commit()
        }
    }
}
