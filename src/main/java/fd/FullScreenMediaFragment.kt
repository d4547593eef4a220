/*
 * Shows one media image full screen on a black background and records a screen view each time the
 * screen resumes. The layout data supplies the media name, which becomes the image's accessibility
 * text and the key for the image request. The image arrives through a flow, so every emission
 * replaces the picture and refits the zoom. The view is built in code by the nested binding rather
 * than inflated, and the binding is created lazily on first use.
 */
package fd

import analytics.screen.ScreenViewAnalytics
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.imageservice.ImageService
import app.utils.trackEvent
import com.allevan.lorroren.fullscreenmedia.FullScreenMediaLayoutData
import com.allevan.lorroren.fullscreenmedia.ui.TouchImageView
import com.allevan.lorroren.navigation.layout.RedirectionHash
import geomap.getResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import screens.Screen
import serialization.codec.Codec
import serialization.codec.decodeFromString
import ui.fragment.BaseFragment

/**
 * The full-screen media screen (feature "LorroRen.FullScreenMedia"): the image [FullScreenMediaLayoutData.mediaName]
 * of the content, in a [TouchImageView] (pinch, double tap and drag zoom); a screen view on each resume.
 */
class FullScreenMediaFragment(data: FullScreenMediaLayoutData?) : BaseFragment<FullScreenMediaLayoutData>(data) {

    /**
     * Builds the fragment with no layout data, because the Fragment framework needs a public
     * no-argument constructor to re-create a fragment.
     */
    constructor() : this(null)

    /**
     * Created on first access, and requireContext throws before the fragment is attached, so
     * nothing may touch the binding earlier.
     */
    override val binding: FullScreenMediaBinding by lazy { FullScreenMediaBinding(requireContext()) }

    override val redirectionHash: RedirectionHash get() = layoutData().redirectionHash

    /**
     * The target type of decodeFromString is inferred from the declared return type.
     */
    override fun parseLayoutData(content: String): FullScreenMediaLayoutData = Codec.Companion.decodeFromString(content)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = layoutData()
        binding.image.contentDescription = data.mediaName
        val images = getResolver().get<ImageService>()
        // The collection is tied to the view's lifecycle, so it stops when the view is destroyed
        // instead of updating a detached image.
        viewLifecycleOwner.lifecycleScope.launch {
            // The image flow's result is cast to a flow of nullable drawables, and the compiler
            // cannot check that cast.
            @Suppress("UNCHECKED_CAST")
            (images.getImageFlow(data.mediaName, true, null) as Flow<Drawable?>).collect {
                // Every emission, including null, replaces the current drawable.
                binding.image.setImageDrawable(it)
                // Refits the zoom after each new drawable, so a later, larger image does not keep
                // the scale of the earlier one.
                binding.image.fitToScreen()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs another view under the layout
        // data's screen name.
        ScreenViewAnalytics(Screen(layoutData().analytics.screenName, "full_screen_media"), emptyMap()).trackEvent()
    }

    /** The screen's view: the zoomable image over the whole screen. */
    class FullScreenMediaBinding(context: Context) : ViewBinding {
        internal val image = TouchImageView(context, null)
        private val root = FrameLayout(context).apply {
            setBackgroundColor(Color.BLACK)
            // The image fills the frame, so any part it does not cover shows the black background.
            addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

        override fun getRoot(): View = root
    }

    companion object
}
