/*
 * Function reference to the BluetoothPermissionCondition constructor, kept as the singleton
 * INSTANCE; the typed invoke builds a new condition for each service passed in.
 */
package app.bluetooth;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionsFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * Untyped entry point: an argument that is not a BluetoothService fails with
     * ClassCastException before the null check.
     */
    public final Object invoke(Object p0) { return invoke((BluetoothService) p0); }

    public static final PermissionsFactory INSTANCE = new PermissionsFactory();

    public PermissionsFactory() {
        super(1, BluetoothPermissionCondition.class, "<init>", "<init>(Lcom/allevan/core/bluetooth/BluetoothService;)V", 0);
    }

    public final BluetoothPermissionCondition invoke(BluetoothService bluetoothService) {
        Intrinsics.checkNotNullParameter(bluetoothService, "p0");
        return new BluetoothPermissionCondition(bluetoothService);
    }
}
