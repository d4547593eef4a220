package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.allevan.newyorkcomiccon.R
import com.google.android.material.card.MaterialCardView

/** The views of layout widget_layout (merged into its image or card-ad widget): a card holding an image. */
class WidgetLayoutBinding(
    @JvmField val rootView: View,
    @JvmField val cardView: MaterialCardView,
    @JvmField val imageView: ImageView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): WidgetLayoutBinding {
            inflater.inflate(R.layout.widget_layout, parent, true)
            val card = parent.findViewById<MaterialCardView>(R.id.cardView)!!
            return WidgetLayoutBinding(card, card, parent.findViewById(R.id.imageView)!!)
        }
    }
}
