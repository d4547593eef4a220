/*
 * Turns each emitted set of permission names into the service's enabled flag. It writes true when
 * the SDK is below 31, and otherwise only when both the Bluetooth connect and scan permissions are
 * present.
 */
package app.bluetooth

import buildconfig.BuildConfigProvider
import kotlinx.coroutines.flow.FlowCollector

class PermissionStateUpdater(
    private val service: BluetoothServiceImpl,
    private val versionProvider: BuildConfigProvider
) : FlowCollector<Set<String>> {

    // Below API 31 no runtime Bluetooth permissions are needed.
    override suspend fun emit(value: Set<String>) {
        // For example, SDK 33 with only BLUETOOTH_CONNECT in the set gives false.
        service.mutableEnabled.value = versionProvider.sdkVersion() < 31 || (
            value.contains("android.permission.BLUETOOTH_CONNECT") &&
            value.contains("android.permission.BLUETOOTH_SCAN")
        )
    }
}
