package app.bluetooth;

import androidx.fragment.app.FragmentActivity;

import app.onboarding2.ExecuteActionContinuation;

import kotlinx.coroutines.flow.StateFlow;

public interface BluetoothService {

    StateFlow<Boolean> getEnabledFlow();

    /**
     * May return COROUTINE_SUSPENDED; the continuation then resumes later.
     */
    Object collectPermissions(FragmentActivity host, ExecuteActionContinuation executeActionContinuation);
}
