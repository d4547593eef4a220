/*
 * Contract for Bluetooth state: an enabled-state StateFlow plus a suspending collectPermissions
 * run against a FragmentActivity host.
 */
package app.bluetooth;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface BluetoothService {

    StateFlow<Boolean> getEnabledFlow();

    Object collectPermissions(FragmentActivity host, Continuation<? super Unit> executeActionContinuation);
}
