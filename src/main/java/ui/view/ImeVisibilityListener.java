/*
 * On each global layout pass, reads the window's root insets to decide whether the on-screen
 * keyboard is visible and compares that with the flag in the shared ImeVisibilityState. Only a
 * change in that flag calls the callback, onShown or onHidden, so repeated layouts with the same
 * visibility cause no calls. The flag is written here, so it always holds the last reported
 * visibility.
 */
package ui.view;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.Intrinsics;

import tabbar.TabBarCallback;

public final class ImeVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Window window;
    public final ImeVisibilityState state;
    public final ImeVisibilityState.Callback listener;

    public ImeVisibilityListener(Window window, ImeVisibilityState state, TabBarCallback listener) {
        this.window = window;
        this.state = state;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Window window = this.window;
        Intrinsics.checkNotNullParameter(window, "$window");
        ImeVisibilityState state = this.state;
        Intrinsics.checkNotNullParameter(state, "this$0");
        ImeVisibilityState.Callback listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        View decorView = window.getDecorView();
        WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(decorView);
        boolean imeVisible;
        if (rootWindowInsets != null) {
            // 8 is the IME insets type
            imeVisible = rootWindowInsets.isVisible(8);
        } else {
            // With no root insets available, the keyboard counts as hidden.
            imeVisible = false;
        }
        // Because visible starts false, a first layout with the keyboard hidden triggers nothing.
        if (state.visible != imeVisible) {
            state.visible = imeVisible;
            if (imeVisible) {
                listener.onShown();
            } else {
                listener.onHidden();
            }
        }
    }
}
