package filterselector.ui

import android.view.View
import android.widget.CheckBox
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView

/** The views of layout filter_option_recycler_item inflated into a [FilterOptionView]: the checkbox and the label. */
class FilterOptionRecyclerItemBinding(
    private val root: View,
    @JvmField val control: CheckBox,
    @JvmField val label: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): View = root
}
