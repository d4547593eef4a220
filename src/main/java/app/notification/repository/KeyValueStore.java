/*
 * Declares a store that reports being set, stores strings and observes keys as flows.
 */
package app.notification.repository;

import kotlinx.coroutines.flow.u0_2;

public interface KeyValueStore {
    boolean isSet();

    void store(String value);

    kotlinx.coroutines.flow.Flow observe(String key);
}
