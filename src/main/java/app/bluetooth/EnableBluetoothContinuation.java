/*
 * Suspend lambda run with the outcome of a permission step for an EnableBluetoothFragment. When
 * granted, it starts the system request to enable Bluetooth using the fragment's requestCode.
 * Otherwise it completes the fragment's resultChannel at once. invoke builds a fresh copy through
 * create and runs that copy's body.
 */
package app.bluetooth;

import android.content.Intent;

import geomap.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.allevan.core.bluetooth.EnableBluetoothHeadlessFragment$collectPermissions$2", f = "EnableBluetoothHeadlessFragment.kt", l = {}, m = "invokeSuspend")
public final class EnableBluetoothContinuation extends SuspendLambda implements Function2<Boolean, Continuation<? super Unit>, Object> {
    // Set only by create from the lambda argument and read once in invokeSuspend.
    public boolean granted;
    public final EnableBluetoothFragment fragment;

    public EnableBluetoothContinuation(EnableBluetoothFragment enableBluetoothFragment, Continuation<? super EnableBluetoothContinuation> completion) {
        super(2, (Continuation) completion);
        this.fragment = enableBluetoothFragment;
    }

    @Override
    public final Object invoke(Boolean value, Continuation<? super Unit> continuation) {
        // Each call works on a new instance from create, so a call never changes this instance's
        // granted field.
        return ((EnableBluetoothContinuation) (Object) create(value, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        EnableBluetoothContinuation enableBluetoothContinuation = new EnableBluetoothContinuation(this.fragment, (Continuation) completion);
        // Unboxes the argument, so a null or non-Boolean value throws here.
        enableBluetoothContinuation.granted = ((Boolean) value).booleanValue();
        return (Continuation<Unit>) (Continuation) enableBluetoothContinuation;
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the coroutine was resumed with a failure, before any side effect.
        CoroutineUtils.throwOnFailure($result);
        boolean granted = this.granted;
        if (granted) {
            EnableBluetoothFragment enableBluetoothFragment = this.fragment;
            int i = EnableBluetoothFragment.ZERO;
            enableBluetoothFragment.getClass();
            // Returns right after starting the activity; on this path this lambda does not
            // complete resultChannel itself.
            this.fragment.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), this.fragment.requestCode);
        } else {
            EnableBluetoothFragment enableBluetoothFragment2 = this.fragment;
            // Completing with Unit lets whatever waits on resultChannel resume without any
            // activity being started.
            enableBluetoothFragment2.resultChannel.complete(Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
