/*
 * Android implementation of BluetoothService. The constructor reads the adapter's on/off state
 * into enabledState and registers a BluetoothStateReceiver for adapter state-change broadcasts. It
 * also launches a PermissionStateObserver in the given scope, and both receiver and observer get
 * this instance. getEnabledFlow hands out mutableEnabled, and collectPermissions delegates to
 * EnableBluetoothKt.enableBluetooth.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;
import buildconfig.BuildConfigProvider;
import coroutines.CoroutineBuilders;
import geomap.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import logging.Logger2;
import kotlinx.coroutines.flow.StateFlowKt;

public final class BluetoothServiceImpl implements BluetoothService {
    public final MutableStateFlow<Boolean> enabledState;
    public final MutableStateFlow<Boolean> enabled;
    public final MutableStateFlow<Boolean> mutableEnabled;

    public BluetoothServiceImpl(Context context, BuildConfigProvider buildConfigProvider, kotlinx.coroutines.CoroutineScope scope) {
        // Both flows start false, so a missing manager or adapter, or an early SecurityException,
        // leaves them false.
        Boolean initial = Boolean.FALSE;
        this.enabledState = StateFlowKt.MutableStateFlow(initial);
        this.enabled = StateFlowKt.MutableStateFlow(initial);
        // Same object as enabled, so getEnabledFlow returns the flow held in enabled.
        this.mutableEnabled = this.enabled;
        final BluetoothStateReceiver bluetoothStateReceiver = new BluetoothStateReceiver(this);
        try {
            BluetoothManager manager = context.getSystemService(BluetoothManager.class);
            // Either the manager or the adapter can be null; both cases store false below.
            BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
            this.enabledState.setValue(adapter != null ? adapter.isEnabled() : false);
            context.registerReceiver(bluetoothStateReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
            CoroutineBuilders.launch(scope, null, 0, new PermissionStateObserver(this, buildConfigProvider, null), 3);
        } catch (SecurityException e) {
            Logger2.log(CoroutineUtils.instance().logger(), "Trying to access BluetoothService without permission", e, new Object[0], 2);
        }
    }

    @Override
    public final StateFlow<Boolean> getEnabledFlow() {
        return this.mutableEnabled;
    }

    @Override
    public final Object collectPermissions(FragmentActivity host, Continuation<? super Unit> executeActionContinuation) {
        Object obj = EnableBluetoothKt.enableBluetooth(host, executeActionContinuation);
        // Passes the suspend marker through so the caller suspends; any other return means
        // enableBluetooth finished, and Unit is reported.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return Unit.INSTANCE;
    }
}
