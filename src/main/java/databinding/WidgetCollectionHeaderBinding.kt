package databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.allevan.newyorkcomiccon.R
import com.google.android.material.imageview.ShapeableImageView

/** The views of layout widget_collection_header (merged into its WidgetCollectionHeaderView). */
class WidgetCollectionHeaderBinding(
    private val rootView: View,
    @JvmField val widgetCollectionHeaderImageView: ShapeableImageView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = WidgetCollectionHeaderBinding(
            view,
            view.findViewById(R.id.widgetCollectionHeaderImageView)!!,
        )
    }
}
