package panel.config;

import androidx.fragment.app.p_2;
import androidx.lifecycle.o_2;

import collections.EmptySets;

import flows.CharParsers;

import java.util.List;
import java.util.Set;

import kotlinx.coroutines.flow.b_2;
import kotlinx.coroutines.flow.e1_2;
import kotlinx.coroutines.flow.t0_2;

public interface PanelDao extends o_2 {
    Defaults Companion = Defaults.INSTANCE;

    /**
     * Takes both dialog configs along with the keys to watch.
     */
    b_2 observeWithArgs(p_2 host, RationalePanelConfig rationale, SettingsPanelConfig settings, String... keys);

    b_2 observeStrings(p_2 host, String[] keys);

    boolean hasAny(String... keys);

    Set<String> getAllKeys();

    void setKeys(List<String> keys);

    public static final class Defaults {
        public static final Defaults INSTANCE = new Defaults();
        /**
         * A shared state flow that starts as an empty set; defaultFlow exposes the same state.
         */
        public static final e1_2 defaultState = CharParsers.createStateFlow(EmptySets.EMPTY);
        public static final t0_2 defaultFlow = new t0_2<>(defaultState);
    }
}
