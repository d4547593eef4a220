package tc

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateBackButton
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateCloseButton
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView

/**
 * The views of the widget collection screen (widget_collection_fragment): the toolbar on top, the widget list
 * below it, and the floating back and close buttons used when a header is shown without a top bar.
 */
class WidgetCollectionFragmentBinding(
    private val rootView: FrameLayout,
    @JvmField val backCloseButtonToolbar: KibaToolbar,
    @JvmField val widgetCollectionRecyclerView: WidgetCollectionView,
    @JvmField val navigateBackButton: NavigateBackButton,
    @JvmField val navigateCloseButton: NavigateCloseButton,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WidgetCollectionFragmentBinding {
            val context = inflater.context
            val root = FrameLayout(context)
            val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            root.addView(column, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // The presenters only show: the bar and the floating buttons start hidden until usable (or given buttons).
            val toolbar = KibaToolbar(context).apply { visibility = View.GONE }
            column.addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            val list = WidgetCollectionView(context, null)
            column.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            val back = NavigateBackButton(context).apply { visibility = View.GONE }
            root.addView(back, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
            val close = NavigateCloseButton(context).apply { visibility = View.GONE }
            root.addView(close, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
            return WidgetCollectionFragmentBinding(root, toolbar, list, back, close)
        }
    }
}
