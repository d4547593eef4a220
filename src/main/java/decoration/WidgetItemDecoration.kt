package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.allevan.lorroren.widgets.ui.WidgetLayout

/**
 * Spaces the widgets of a collection by each widget's own [WidgetLayout.verticalMargin]: above every
 * widget, and below the last one. A nested list (a collection inside another screen) leaves out the
 * space above its first widget, so it sits flush with what precedes it.
 */
class WidgetItemDecoration(private val isNestedList: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val margin = (view as? WidgetLayout<*>)?.verticalMargin ?: return
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (isNestedList && position == 0) 0 else margin
        if (position == state.itemCount - 1) outRect.bottom = margin
    }
}
