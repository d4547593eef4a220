package app.remotestate;

import com.allevan.core.remotestate.RemoteStateEntry;

/**
 * Receives each remote state entry that changes.
 */
public interface RemoteStateListener extends androidx.lifecycle.DefaultLifecycleObserver {
    void onEntryChanged(RemoteStateEntry entry);
}
