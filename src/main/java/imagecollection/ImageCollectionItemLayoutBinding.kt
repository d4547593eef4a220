/*
 * Wraps an inflated image collection item so callers reach its image and label without repeated
 * lookups; bind resolves both children once from the root view.
 */
package imagecollection

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.allevan.newyorkcomiccon.R
import com.google.android.material.textview.MaterialTextView

/** The binding of image_collection_item_layout: an image of the image collection widget over its label. */
class ImageCollectionItemLayoutBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val imageCollectionItemImage: ImageView,
    @JvmField val imageCollectionItemLabel: MaterialTextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The view must itself be a LinearLayout, or the cast throws ClassCastException; a missing
         * child makes findViewById return null and the !! throw.
         */
        @JvmStatic
        fun bind(view: View): ImageCollectionItemLayoutBinding = ImageCollectionItemLayoutBinding(
            view as LinearLayout,
            view.findViewById<ImageView>(R.id.imageCollectionItemImage)!!,
            view.findViewById<MaterialTextView>(R.id.imageCollectionItemLabel)!!,
        )
    }
}
