package ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drops the decoration's cached header when the adapter's data change: the header at a position may
 * now be another one, or bound to other data.
 */
public final class StickyHeaderCacheInvalidator extends RecyclerView.AdapterDataObserver {
    public final StickyHeaderDecoration decoration;

    public StickyHeaderCacheInvalidator(StickyHeaderDecoration decoration) {
        this.decoration = decoration;
    }

    @Override
    public final void onChanged() {
        decoration.cachedHeader = null;
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        decoration.cachedHeader = null;
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        decoration.cachedHeader = null;
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        decoration.cachedHeader = null;
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        decoration.cachedHeader = null;
    }
}
