/*
 * Shared mutable keyboard-visibility flag, a listener reference, and the show/hide callback
 * interface.
 */
package ui.view;

public final class ImeVisibilityState {

    public ImeVisibilityListener listener;
    public boolean visible;

    public interface Callback {
        void onShown();

        void onHidden();
    }
}
