/*
 * Decides for each child whether the shared decoration applies, by checking the child's holder
 * type and the view type of the adapter item right after it.
 */
package ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.UndecoratedViewHolder;

/**
 * Decorates every item except {@link UndecoratedViewHolder} items
 * and items directly followed by an item of view type 999999.
 */
public final class FooterAwareDecoration extends DecoratorBase {

    public FooterAwareDecoration(DecoratorInfos decoratorInfos) {
        super(decoratorInfos);
        fj.k.e(decoratorInfos, "decoratorInfos");
    }

    @Override
    public final boolean isDecorated(RecyclerView recyclerView, View child) {
        fj.k.e(recyclerView, "recyclerView");
        fj.k.e(child, "child");
        View itemView = recyclerView.findContainingItemView(child);
        RecyclerView.ViewHolder holder = itemView == null ? null :
                recyclerView.getChildViewHolder(itemView);
        Integer viewType = null;
        try {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // Looks one position ahead: for a child at 4 whose item 5 has type 999999, the result
            // is false. Past the last item the adapter may throw, which leaves the type null and
            // keeps the child decorated.
            if (adapter != null)
                viewType = adapter.getItemViewType(recyclerView.getChildAdapterPosition(child) + 1);
        } catch (IndexOutOfBoundsException ignored) {
        }
        return !(holder instanceof UndecoratedViewHolder) &&
                (viewType == null || viewType != 999999);
    }
}
