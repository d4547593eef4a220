/*
 * Draws a pinned copy of the section header over the top of a list and slides it up as the next
 * header reaches it. The header position is found by walking back from the topmost visible item
 * with the supplied predicate. The view holder built for that position is kept and reused until
 * the position or view type changes. The constructor hands this decoration to an adapter data
 * observer, a layout change listener and a scroll listener.
 */
package ui;

import geomap.CoroutineUtils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import inbox2.HeaderPredicate;

import kotlin.Pair;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    public final kotlin.jvm.functions.Function1<Integer, Boolean> isHeaderPosition;
    public final boolean fadeHeader;
    /**
     * Pairs an adapter position with the detached holder built and bound for it; it stays null
     * until the first header is drawn.
     */
    public Pair<Integer, ? extends RecyclerView.ViewHolder> cachedHeader;

    public StickyHeaderDecoration(RecyclerView recyclerView, HeaderPredicate isHeaderPosition) {
        this.isHeaderPosition = isHeaderPosition;
        this.fadeHeader = false;
        // The data observer is registered only if an adapter is already set when the decoration is
        // constructed.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            StickyHeaderCacheInvalidator cacheInvalidator = new StickyHeaderCacheInvalidator(
                    this
            );
            adapter.registerAdapterDataObserver(cacheInvalidator);
        }
        recyclerView.addOnLayoutChangeListener(new HeaderLayoutChangeListener(this));
        StickyHeaderScrollListener scrollListener = new StickyHeaderScrollListener(
                this
        );
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        fj.k.e(c, "c");
        fj.k.e(parent, "parent");
        fj.k.e(state, "state");
        View topChildView = parent.getChildAt(0);
        if (topChildView == null) return;

        int topChildPosition = parent.getChildAdapterPosition(topChildView);
        // -1 means the top child has no adapter position, for example while it is being removed,
        // and nothing is drawn then.
        if (topChildPosition == -1) return;

        RecyclerView.Adapter adapter = parent.getAdapter();

        View currentHeader = null;
        if (adapter != null) {
            int searchStart = topChildPosition;
            // The loop runs from the top child's position down to 0 in steps of -1. With a top
            // child at 7 it checks 7, 6, 5 and so on, stopping at the first header; if none of 7
            // to 0 is a header, nothing is drawn.
            int searchEnd = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(searchStart, 0, -1);
            Integer headerPosition = null;
            // walk upwards from the top child to the closest header position
            kotlin.ranges.IntProgressionIterator it = new kotlin.ranges.IntProgressionIterator(searchStart, searchEnd, -1);
            while (it.hasNext()) {
                Integer i = it.next();
                if (((Boolean) isHeaderPosition.invoke(i)).booleanValue()) {
                    headerPosition = i;
                    break;
                }
            }

            int resolvedHeaderPosition = headerPosition == null ? -1 : headerPosition;

            if (resolvedHeaderPosition != -1) {
                int headerViewType = adapter.getItemViewType(resolvedHeaderPosition);
                Pair cached = cachedHeader;
                boolean cachedHeaderIsStillValid;
                // The cached holder is reused only when it was built for this same position and
                // still has the view type the adapter now reports.
                if (cached != null && ((Number) cached.getFirst()).intValue() == resolvedHeaderPosition) {
                    Pair cached2 = cachedHeader;
                    RecyclerView.ViewHolder cachedHeaderVH = cached2 == null ? null : (RecyclerView.ViewHolder) cached2.getSecond();
                    cachedHeaderIsStillValid = cachedHeaderVH != null && cachedHeaderVH.getItemViewType() == headerViewType;
                } else {
                    cachedHeaderIsStillValid = false;
                }

                RecyclerView.ViewHolder header;
                if (cachedHeaderIsStillValid) {
                    Pair cached3 = cachedHeader;
                    header = cached3 == null ? null : (RecyclerView.ViewHolder) cached3.getSecond();
                } else {
                    // The adapter creates and binds the holder directly, outside the list's
                    // recycling. It is never attached as a child, so it must be measured and laid
                    // out by hand.
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, headerViewType);
                    adapter.bindViewHolder(holder, resolvedHeaderPosition);
                    header = holder;
                    View view = header.itemView;
                    fj.k.d(view, "headerHolder.itemView");

                    // Width is the list's exact width and height is unspecified, so the header
                    // takes its natural height; getChildMeasureSpec then removes the list padding
                    // and applies the item's layout params.
                    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(),
                            View.MeasureSpec.EXACTLY);
                    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(),
                            View.MeasureSpec.UNSPECIFIED);

                    view.measure(
                            ViewGroup.getChildMeasureSpec(widthMeasureSpec,
                                    parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width),
                            ViewGroup.getChildMeasureSpec(heightMeasureSpec,
                                    parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height));
                    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                    Integer valueOf = Integer.valueOf(resolvedHeaderPosition);
                    cachedHeader = new Pair<>(valueOf, holder);
                }
                currentHeader = header.itemView;
            }
        }

        if (currentHeader == null) return;

        // This is the y coordinate where the pinned header's bottom edge sits, for example 48 for
        // a 48-pixel header with no top padding.
        int headerContactPoint = currentHeader.getBottom() + parent.getPaddingTop();
        View childInContact = null;
        int childCount = parent.getChildCount();

        // Picks the first child whose decorated bounds straddle that line: bounds from 30 to 90
        // contain 48, so that child is in contact.
        for (int i2 = 0; i2 < childCount; i2++) {
            View child = parent.getChildAt(i2);
            Rect bounds = new Rect();
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (bounds.bottom > headerContactPoint && bounds.top <= headerContactPoint) {
                childInContact = child;
                break;
            }
        }
        if (childInContact == null) return;
        int top = parent.getPaddingTop();
        boolean contactHeaderIsActuallyHeader = ((Boolean) isHeaderPosition.invoke(
                Integer.valueOf(parent.getChildAdapterPosition(childInContact)))).booleanValue();

        // When the contacting child is itself a header, the pinned header is shifted so its bottom
        // meets that child's top. A child top of 30 and a header height of 48 draw it at -18,
        // which pushes it up and clips it to its slot below the top padding.
        if (contactHeaderIsActuallyHeader) {
            c.save();
            if (!fadeHeader) {
                c.clipRect(0, top, c.getWidth(), top + currentHeader.getHeight());
            } else {
                c.saveLayerAlpha(new RectF(0, 0, c.getWidth(), c.getHeight()),
                        (int) (255
                                * ((childInContact.getTop() - top)
                                / (float) childInContact.getHeight())));
            }
            c.translate(0.0F, childInContact.getTop() - currentHeader.getHeight());
            currentHeader.draw(c);
            if (fadeHeader) c.restore();
            c.restore();
        } else {
            c.save();
            c.translate(0.0F, top);
            currentHeader.draw(c);
            c.restore();
        }
    }
}
