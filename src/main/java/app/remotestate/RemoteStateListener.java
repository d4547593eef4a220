package app.remotestate;

import com.allevan.core.remotestate.RemoteStateEntry;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

/**
 * Receives each remote state entry that changes.
 */
public interface RemoteStateListener extends androidx.lifecycle.DefaultLifecycleObserver {
    void dispatch(RemoteStateEntry entry);

    /** The same call under the names its callers use. */
    default void onEntryChanged(RemoteStateEntry entry) {
        dispatch(entry);
    }

    default void update(RemoteStateEntry entry) {
        dispatch(entry);
    }

    default void setEntry(String key, JsonElement value, RemoteStateEntry.Domain domain, boolean isUrgent) {
        dispatch(new RemoteStateEntry(key, value, domain, isUrgent));
    }

    /** An entry whose value is given as JSON text. */
    default void putRemoteStateJSON(String key, String json, RemoteStateEntry.Domain domain, boolean isUrgent) {
        setEntry(key, Json.Default.parseToJsonElement(json), domain, isUrgent);
    }
}
