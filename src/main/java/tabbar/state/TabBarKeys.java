package tabbar.state;

import ti.k;

/**
 * Shared analytics keys for the tab bar state.
 */
public final class TabBarKeys {
    // Lazily created analytics parameter for the currently selected tab
    public static final k currentTabKey = new k<>(CurrentTabKeyFactory.INSTANCE);
}
