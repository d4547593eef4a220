package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a horizontal list's items: [spacing] between two neighbours, shared in [parts] (each side of
 * an item gets spacing / parts), [start] before the first item and [end] after the last; [top] and
 * [bottom] above and below every item.
 */
class SpacingItemDecoration(
    private val spacing: Int,
    private val start: Int,
    private val end: Int,
    private val parts: Int,
    private val top: Int,
    private val bottom: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val share = spacing / parts
        outRect.left = if (position == 0) start else share
        outRect.right = if (position == state.itemCount - 1) end else share
        outRect.top = top
        outRect.bottom = bottom
    }
}
