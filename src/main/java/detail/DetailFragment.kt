package detail

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ui.binding.ScheduleItemBinding
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import com.allevan.newyorkcomiccon.R
import images.load
import schedule.detail.DetailViewData
import serialization.codec.Codec

/**
 * Base of the event detail screens (a schedule item, an activity, a performer): the layout data kept
 * in the arguments, and a page with the photo, name, subtitle and description ([updateDetailTypeAccordingly]),
 * the schedule item view and the detail's widget collection.
 */
abstract class DetailFragment<T : Codec<T>>(data: T?) : DialogFragment() {

    init {
        // Kept in the arguments, so a fragment the system re-creates decodes the same layout data.
        if (data != null) arguments = bundleOf(LAYOUT_DATA to data.encodeToString())
    }

    /** The screen's layout data, decoded from the arguments on first use. */
    val layoutData: T by lazy { decodeLayoutData(requireArguments().getString(LAYOUT_DATA)!!) }

    abstract fun decodeLayoutData(value: String): T

    abstract fun getRedirectionHash(): RedirectionHash

    private var detailBinding: DetailBinding? = null

    /** The page's views; made with the fragment's view. */
    val binding: DetailBinding
        get() = detailBinding ?: DetailBinding(requireContext()).also { detailBinding = it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        detailBinding = DetailBinding(inflater.context)
        binding.detailWidgetCollectionView.setupView(true)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        detailBinding = null
    }

    /** Shows the detail's photo, name, subtitle and description; an absent one hides its view. */
    fun updateDetailTypeAccordingly(detail: DetailViewData<*>) {
        with(binding) {
            name.text = detail.name
            subtitle.text = detail.subtitle
            subtitle.visibility = if (detail.subtitle == null) View.GONE else View.VISIBLE
            description.text = detail.description
            description.visibility = if (detail.description == null) View.GONE else View.VISIBLE
            photo.visibility = if (detail.photo == null) View.GONE else View.VISIBLE
            detail.photo?.let { photo.load(it, viewLifecycleOwner.lifecycleScope) }
        }
    }

    /** The detail page: photo, texts, the schedule item view, then the widget collection. */
    class DetailBinding(context: Context) : ViewBinding {
        val photo = ImageView(context).apply { adjustViewBounds = true }
        val name = TextView(context).apply { textSize = 24f }
        val subtitle = TextView(context).apply { textSize = 16f }
        val description = TextView(context).apply {
            textSize = 15f
            movementMethod = LinkMovementMethod.getInstance()
        }
        val detailScheduleItemView: ScheduleItemBinding =
            ScheduleItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.schedule_item_view, null, false))
        val detailWidgetCollectionView = WidgetCollectionView(context, null)
        private val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(photo)
            addView(name)
            addView(subtitle)
            addView(detailScheduleItemView.root)
            addView(description)
            addView(detailWidgetCollectionView)
        }
        private val root = ScrollView(context).apply { addView(content) }

        override fun getRoot(): View = root
    }

    companion object {
        const val LAYOUT_DATA = "layoutData"
    }
}
