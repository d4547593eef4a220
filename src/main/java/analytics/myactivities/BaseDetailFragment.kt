package analytics.myactivities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.recipe2.ThemeHolder
import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.navigation.layout.RedirectionHash
import images.load
import kotlinx.coroutines.Job
import schedule.detail.DetailViewData
import serialization.codec.Codec

/**
 * The base of the detail screens (activity, performer): the layout data kept in the arguments (so
 * the no-argument constructor the system uses decodes it again), the [DetailBinding] views, and the
 * item's header image, name, subtitle and description.
 */
abstract class BaseDetailFragment<T : Codec<T>>(data: T?) : DialogFragment() {

    init {
        if (data != null) arguments = bundleOf(LAYOUT_DATA to data.encodeToString())
    }

    /** The screen's layout data, decoded from the arguments on first use. */
    val layoutData: T by lazy { decodeLayoutData(requireArguments().getString(LAYOUT_DATA)!!) }

    private var views: DetailBinding? = null

    /** The screen's views (made with the fragment's view). */
    val binding: DetailBinding get() = views ?: DetailBinding.inflate(layoutInflater).also { views = it }

    /** Decodes the layout data the arguments hold. */
    abstract fun decodeLayoutData(value: String): T

    /** The hash of the feature and the item this screen shows. */
    abstract fun getRedirectionHash(): RedirectionHash?

    /** The status bar this screen asks for: the theme's. */
    open fun getStatusBar(): DefaultColors.StatusBar = ThemeHolder.defaultColors.statusBar()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DetailBinding.inflate(inflater).also { views = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(ThemeHolder.defaultColors.backgroundColor())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        views = null
    }

    /** Shows the item's photo, name, subtitle and description (each hidden when absent). */
    fun bindViewData(viewData: DetailViewData<*>) {
        binding.detailTitle.text = viewData.name
        binding.detailSubtitle.text = viewData.subtitle
        binding.detailSubtitle.isVisible = viewData.subtitle != null
        binding.detailDescription.text = viewData.description
        binding.detailDescription.isVisible = viewData.description != null
        binding.detailImage.isVisible = viewData.photo != null
        viewData.photo?.let { loadHeaderImage(it) }
    }

    /** [bindViewData], as the performer detail names it. */
    fun bindDetailData(viewData: DetailViewData<*>) = bindViewData(viewData)

    /** Loads the header image [url] (an image name of the content or a URL). */
    fun loadHeaderImage(url: String): Job {
        binding.detailImage.isVisible = true
        return binding.detailImage.load(url, viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        const val LAYOUT_DATA = "layoutData"
    }
}
