/*
 * Contract for a lifecycle-aware observer that reports, as flows, Boolean results for a set of
 * string keys, either combined or as a map from key to Boolean. The combined form can also receive
 * rationale and settings panel configs. requestPermissions and hasPermissions are default aliases
 * that forward their arguments unchanged to observeWithArgs and hasAny, so implementers supply
 * only the abstract methods. Defaults holds a shared state flow that starts from an empty set,
 * wrapped in t0_2.
 */
package panel.config;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;

import kotlin.collections.EmptySet;

import kotlinx.coroutines.flow.StateFlowKt;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.t0_2;

public interface PanelDao extends DefaultLifecycleObserver {
    Defaults Companion = Defaults.INSTANCE;

    /**
     * keys is varargs; a call with no keys passes an empty array rather than null.
     */
    Flow<Boolean> observeWithArgs(FragmentActivity host, RationalePanelConfig rationale, SettingsPanelConfig settings, String... keys);

    /** The same call under the name its callers use. */
    default Flow<Boolean> requestPermissions(FragmentActivity host, RationalePanelConfig rationale, SettingsPanelConfig settings, String... keys) {
        return observeWithArgs(host, rationale, settings, keys);
    }

    Flow<Map<String, Boolean>> observeStrings(FragmentActivity host, String... keys);

    boolean hasAny(String... keys);

    default boolean hasPermissions(String... keys) {
        return hasAny(keys);
    }

    Set<String> getAllKeys();

    void setKeys(List<String> keys);

    public static final class Defaults {
        public static final Defaults INSTANCE = new Defaults();
        /**
         * A MutableStateFlow always holds a value, so collectors first see this empty set before
         * anything else is assigned.
         */
        public static final MutableStateFlow defaultState = StateFlowKt.MutableStateFlow(EmptySet.INSTANCE);
        public static final t0_2 defaultFlow = new t0_2<>(defaultState);
    }
}
