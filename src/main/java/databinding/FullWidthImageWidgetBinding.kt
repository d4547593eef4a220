package databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.allevan.newyorkcomiccon.R

/** The views of layout full_width_widget (merged into its FullWidthImageWidgetLayout): the image. */
class FullWidthImageWidgetBinding(
    private val rootView: View,
    @JvmField val fullWidthImageView: ImageView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FullWidthImageWidgetBinding(view, view.findViewById(R.id.fullWidthImageView)!!)
    }
}
