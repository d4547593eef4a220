package tabbar;

import ui.view.ImeVisibilityState;

/** What the tab bar does when the keyboard shows or hides. */
public interface TabBarCallback extends ImeVisibilityState.Callback {
}
