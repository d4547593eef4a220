package ui;

import android.view.View;

/** Drops the decoration's cached header when the list is laid out again: the header may need another size. */
public final class HeaderLayoutChangeListener implements View.OnLayoutChangeListener {
    public final StickyHeaderDecoration decoration;

    public HeaderLayoutChangeListener(StickyHeaderDecoration decoration) {
        this.decoration = decoration;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        decoration.cachedHeader = null;
    }
}
