/*
 * Shows a sample layout built in code. The layout data is parsed from its JSON content, and its
 * text and image name go into the views. The image service's image flow then fills the image view
 * for as long as the view lives.
 */
package samplelayout

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.dimens.dpToPx
import app.imageservice.ImageService
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.sample.SampleLayoutData
import geomap.getResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import serialization.codec.Codec
import serialization.codec.decodeFromString
import ui.fragment.BaseFragment

/** The sample screen (feature "LorroRen.Sample"): its text above its image. */
class SampleFragment(data: SampleLayoutData?) : BaseFragment<SampleLayoutData>(data) {

    /**
     * The no-argument constructor lets the fragment manager recreate the fragment.
     */
    constructor() : this(null)

    override val binding: SampleBinding by lazy { SampleBinding(requireContext()) }

    override val redirectionHash: RedirectionHash get() = layoutData().redirectionHash

    override fun parseLayoutData(content: String): SampleLayoutData = Codec.Companion.decodeFromString(content)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = layoutData()
        binding.text.text = data.text
        // The image name doubles as the accessibility description.
        binding.image.contentDescription = data.imageName
        val images = getResolver().get<ImageService>()
        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed.
        // Each new drawable, including null, replaces the image.
        viewLifecycleOwner.lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            (images.getImageFlow(data.imageName, true, null) as Flow<Drawable?>).collect { binding.image.setImageDrawable(it) }
        }
    }

    /** The screen's views: the text, then the image. */
    class SampleBinding(context: Context) : ViewBinding {
        val text = TextView(context).apply { textSize = 22f; gravity = Gravity.CENTER }
        val image = ImageView(context)
        private val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // The padding is in raw pixels, while the image height is converted from 200 dp.
            setPadding(48, 96, 48, 48)
            addView(text)
            addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(200)))
        }

        override fun getRoot(): View = root
    }

    companion object
}
