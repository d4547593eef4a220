package app.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list separator: its [color], whether it starts [inset] from the left, and that inset in dp. */
class SeparatorConfig(@JvmField val color: Int, @JvmField val inset: Boolean, @JvmField val insetDp: Int)

/** Draws a 1 px line of the config's colour under every row but the last. */
class SeparatorDecoration(private val config: SeparatorConfig) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = config.color; style = Paint.Style.FILL }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 1)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + if (config.inset) config.insetDp * parent.resources.displayMetrics.density else 0f
        val right = (parent.width - parent.paddingRight).toFloat()
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) == last) continue
            val top = child.bottom.toFloat()
            canvas.drawRect(left, top, right, top + 1f, paint)
        }
    }
}
