/*
 * Turns adapter state broadcasts into the service's enabledState. It is true only for STATE_ON, so
 * turning on, turning off, a missing extra (read as ERROR) and errors all count as off.
 */
package app.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Follows the adapter's on/off state (ACTION_STATE_CHANGED) into the service's adapter state. */
class BluetoothStateReceiver(private val service: BluetoothServiceImpl) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != BluetoothAdapter.ACTION_STATE_CHANGED) return
        val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
        service.enabledState.value = state == BluetoothAdapter.STATE_ON
    }
}
