package ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Follows the list's scrolling for the decoration. The list draws its decorations again on each scroll,
 * so the pinned header moves with it and nothing more is done here.
 */
public final class StickyHeaderScrollListener extends RecyclerView.OnScrollListener {
    public final StickyHeaderDecoration decoration;

    public StickyHeaderScrollListener(StickyHeaderDecoration decoration) {
        this.decoration = decoration;
    }
}
