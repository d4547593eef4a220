/*
 * Feeds the locations list as a RecyclerView ListAdapter whose rows are either a location or a
 * cell's widget section. getItemViewType picks a holder type from the item's sealed subtype,
 * onCreateViewHolder builds the matching holder in code, and onBindViewHolder fills it. Diff
 * compares each submitted list with the last, matching locations by id and sections by cell
 * number. Both holders run their work in the view lifecycle scope of binder, so binder's view must
 * exist whenever rows are bound.
 */
package app.locationlist

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.utils.CoreUtils
import app.recipe2.ThemeConfig
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import images.load
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ui.DecoratorInfos

/**
 * The locations list's rows: a location (name, subtitle and, when [displayImages], its image), which a tap
 * hands to [onLocationTap]; or a cell's widgets, shown by a widget collection under [uiContext] for [binder].
 */
class LocationListRecyclerAdapter(
    private val displayImages: Boolean,
    private val onLocationTap: (LocationListItems.LocationItem) -> Unit,
    private val binder: Fragment,
    private val uiContext: String,
    private val spacingDecoration: DecoratorInfos,
) : ListAdapter<LocationListItems, RecyclerView.ViewHolder>(Diff) {

    /** Rows keep their identity by location id or cell, so a new list only moves what changed. */
    fun init() {
        // Stable ids stay off, so row identity comes only from Diff; RecyclerView rejects this
        // call once an observer is registered, so init must run before the adapter is attached.
        setHasStableIds(false)
    }

    /**
     * The when covers both sealed subtypes, so it needs no else branch.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is LocationListItems.LocationItem -> TYPE_LOCATION
        is LocationListItems.CellSection -> TYPE_SECTION
    }

    /**
     * Any view type other than TYPE_LOCATION builds a SectionHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_LOCATION) LocationHolder(parent) else SectionHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because the view type came from the same item's subtype.
        when (val item = getItem(position)) {
            is LocationListItems.LocationItem -> (holder as LocationHolder).bind(item)
            is LocationListItems.CellSection -> (holder as SectionHolder).bind(item)
        }
    }

    private inner class LocationHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
        private val image = android.widget.ImageView(parent.context)
        private val name = TextView(parent.context).apply { textSize = 17f }
        private val subtitle = TextView(parent.context).apply { textSize = 14f }

        init {
            (itemView as LinearLayout).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The inset is insetDp (16 when unset) converted to pixels, e.g. 16 dp at density
                // 2.0 gives 32 px; the other paddings and the 96 image size are raw pixels.
                val inset = ((spacingDecoration.insetDp ?: 16) * parent.resources.displayMetrics.density).toInt()
                setPadding(inset, 24, inset, 24)
                addView(image, LinearLayout.LayoutParams(96, 96))
                addView(LinearLayout(parent.context).apply {
                    orientation = LinearLayout.VERTICAL
                    setPadding(24, 0, 0, 0)
                    addView(name)
                    addView(subtitle)
                })
            }
            // The text color is resolved once per holder from the theme defaults, not on each
            // bind.
            val textColor = CoreUtils.resolveColor(ThemeConfig.defaults().colors.text)
            name.setTextColor(textColor)
            subtitle.setTextColor(textColor)
        }

        fun bind(item: LocationListItems.LocationItem) {
            name.text = item.name
            subtitle.text = item.subtitle
            subtitle.visibility = if (item.subtitle == null) View.GONE else View.VISIBLE
            // An image shows only when displayImages is true and the item has one; with
            // displayImages false every image is hidden.
            val url = item.image?.takeIf { displayImages }
            image.visibility = if (url == null) View.GONE else View.VISIBLE
            if (url != null) image.load(url, binder.viewLifecycleOwner.lifecycleScope)
            // The listener is set again on each bind so a recycled row reports the item now bound
            // to it.
            itemView.setOnClickListener { onLocationTap(item) }
        }
    }

    private inner class SectionHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        WidgetCollectionView(parent.context, null).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setupView(true)
        },
    ) {
        private var job: Job? = null

        fun bind(section: LocationListItems.CellSection) {
            // Cancelling the previous collection keeps a recycled holder from still observing the
            // section it showed before.
            job?.cancel()
            job = binder.viewLifecycleOwner.lifecycleScope.launch {
                (itemView as WidgetCollectionView).observeWidgets(widgets = section.widgets, fragment = binder, screenName = uiContext).collect()
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<LocationListItems>() {
        /**
         * Items of different subtypes are never the same row.
         */
        override fun areItemsTheSame(oldItem: LocationListItems, newItem: LocationListItems): Boolean = when {
            oldItem is LocationListItems.LocationItem && newItem is LocationListItems.LocationItem -> oldItem.id == newItem.id
            oldItem is LocationListItems.CellSection && newItem is LocationListItems.CellSection -> oldItem.cell == newItem.cell
            else -> false
        }

        /**
         * Data-class equality compares every field, so a changed name, subtitle, image or widget
         * list redraws the row.
         */
        override fun areContentsTheSame(oldItem: LocationListItems, newItem: LocationListItems): Boolean = oldItem == newItem
    }

    private companion object {
        const val TYPE_LOCATION = 0
        const val TYPE_SECTION = 1
    }
}
