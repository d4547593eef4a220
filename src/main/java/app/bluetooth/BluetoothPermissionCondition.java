/*
 * Condition that matches while the service reports Bluetooth as off. It reads the service's
 * enabled StateFlow for a one-off check and wraps the same flow for observation.
 */
package app.bluetooth;

import com.allevan.core.conditions.ConditionInfo;

import conditions.ParsedCondition;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothPermissionCondition extends ParsedCondition {
    public static final Companion Companion = new Companion();
    public static final ConditionInfo.Key KEY = new ConditionInfo.Key("Core.Bluetooth.Permissions");
    public final BluetoothService bluetoothService;

    public BluetoothPermissionCondition(BluetoothService bluetoothService) {
        super(1);
        Intrinsics.checkNotNullParameter(bluetoothService, "bluetoothService");
        this.bluetoothService = bluetoothService;
    }


    @Override // conditions.ParsedCondition
    public final boolean matchesUnparsed() {
        // One-off check that is true when the current enabled value is false; unboxing means a
        // null value would throw here.
        return !this.bluetoothService.getEnabledFlow().getValue().booleanValue();
    }

    @Override // conditions.ParsedCondition
    public final NegatedBooleanFlow observeUnparsed() {
        // Observation counterpart of matchesUnparsed, built on the same flow so both read one
        // source.
        return new NegatedBooleanFlow(this.bluetoothService.getEnabledFlow());
    }

    public static final class Companion {
    }
}
