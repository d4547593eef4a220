/*
 * One-shot layout listener that adds spacing between a links list's items once their width is
 * known. On its first call it unregisters itself and measures the first child of the layout's
 * RecyclerView. It then works out even spacing, adds a SpacingItemDecoration and sets the layout's
 * decorationAdded flag, so a second decoration is never stacked.
 */
package jaltavia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allevan.lorroren.widgets.ui.linkscollectionwidget.JaltaViaWidgetLayout;
import com.allevan.newyorkcomiccon.R;

import fj.Intrinsics;

import decoration.SpacingItemDecoration;

public final class LinksLayoutChangeListener implements View.OnLayoutChangeListener {
    public final JaltaViaWidgetLayout $layout;

    public LinksLayoutChangeListener(JaltaViaWidgetLayout jaltaViaWidgetLayout) {
        this.$layout = jaltaViaWidgetLayout;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.e(view, "view");
        // Removed before anything else, so later layouts never run this again; if no child exists
        // yet, nothing is added and this listener does not retry.
        view.removeOnLayoutChangeListener(this);
        JaltaViaWidgetLayout jaltaViaWidgetLayout = this.$layout;
        RecyclerView recyclerView = jaltaViaWidgetLayout.getBinding().recyclerView;
        View childAt = recyclerView.getChildAt(0);
        if (childAt != null && !jaltaViaWidgetLayout.decorationAdded) {
            // Spreads the fully visible items so that 40% of the next one peeks in.
            int dimension = ((int) recyclerView.getResources().getDimension(R.dimen.widget_links_collection_min_margin)) * 2;
            int width = childAt.getWidth();
            int peekWidth = (int) (width * 0.4d);
            int listWidth = recyclerView.getWidth();
            int paddingStart = recyclerView.getPaddingStart();
            int available = (listWidth - peekWidth) - paddingStart;
            int itemSlot = dimension + width;
            // Example: a margin dimension of 8 gives 16; with child width 100 (peek 40), list
            // width 400 and start padding 16, available is 344, the slot is 116 and columns is 2.
            int columns = available / itemSlot;
            // Continuing the example, spacing is (400 − 200 − 40 − 16) / 2 = 72; zero columns,
            // when not even one slot fits, gives 0 and avoids a division by zero.
            int spacing = columns > 0 ? (((listWidth - (columns * width)) - peekWidth) - paddingStart) / columns : 0;
            recyclerView.addItemDecoration(new SpacingItemDecoration(spacing, 0, 0, 14, 0, 0));
            jaltaViaWidgetLayout.decorationAdded = true;
        }
    }
}
