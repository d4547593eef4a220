/*
 * Subclasses decide per child through isDecorated, and shows adds the adapter-position checks.
 * getItemOffsets and onDraw both ask shows, so the one-pixel gap reserved below an item and the
 * line drawn into it come from the same test.
 */
package ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Draws a one-pixel separator under each item the subclass decorates, with the colour and inset of its infos. */
public abstract class DecoratorBase extends RecyclerView.ItemDecoration {
    public final DecoratorInfos infos;
    private final Paint paint = new Paint();

    protected DecoratorBase(DecoratorInfos infos) {
        this.infos = infos;
        paint.setColor(infos.color);
    }

    public abstract boolean isDecorated(RecyclerView recyclerView, View child);

    private boolean shows(RecyclerView parent, View child) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(child);
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        // A child with no adapter position (NO_POSITION) gets nothing. The last item is skipped
        // unless decorateLast is set; with 5 items, position 4 is the last.
        return position != RecyclerView.NO_POSITION && (infos.decorateLast || !last) && isDecorated(parent, child);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, shows(parent, view) ? 1 : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The inset moves only the line's start; the end stays at the right padding.
        int inset = infos.insetDp == null ? 0 : UiUtils.dpToPx(infos.insetDp);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (shows(parent, child)) {
                // Adding translationY keeps the line under its item while the item is animating.
                float top = child.getBottom() + child.getTranslationY();
                c.drawRect(parent.getPaddingLeft() + inset, top, parent.getWidth() - parent.getPaddingRight(), top + 1, paint);
            }
        }
    }
}
