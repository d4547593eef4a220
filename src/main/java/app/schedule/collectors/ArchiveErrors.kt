/*
 * Builds a RecyclerView list whose rows are made in code from three kinds of ScheduleListItem.
 * getItemViewType maps each item's class to a view-type constant, and onCreateViewHolder builds
 * the matching holder. onBindViewHolder then casts the holder back by the same class, so the two
 * whens must stay in step. ListAdapter compares each submitted list against the previous one
 * through Diff. Item rows and widget rows use the fragment's view lifecycle, so they may only be
 * bound while that view exists.
 */
package app.schedule.collectors

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import activitylist.addRowViews
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.schedule.ScheduleListItem
import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import images.load
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The schedule list's rows: a start-time header, an item (photo, name, time, stage and, when
 * [showsToggle], the My Schedule toggle) and a widget collection. An item's tap goes to
 * [primaryAction], its toggle to [secondaryAction] (PrimaryActionClickListener,
 * SecondaryActionClickListener).
 */
class ArchiveErrors(
    private val fragment: Fragment,
    private val screenName: String,
    private val showsToggle: Boolean,
    private val editingInfo: MyScheduleEditingInfo?,
    @JvmField val primaryAction: (ScheduleListItem.ScheduleItem) -> Any?,
    @JvmField val secondaryAction: (ScheduleListItem.ScheduleItem) -> Any?,
) : ListAdapter<ScheduleListItem, RecyclerView.ViewHolder>(Diff) {

    /**
     * Headers and schedule items each have their own type, and every other item falls to WIDGETS.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ScheduleListItem.HeaderItem -> HEADER
        is ScheduleListItem.ScheduleItem -> ITEM
        else -> WIDGETS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Density converts dp to pixels: at density 2.0, 16dp becomes 32px of padding.
        val density = parent.resources.displayMetrics.density
        val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return when (viewType) {
            HEADER -> HeaderHolder(TextView(parent.context).apply {
                layoutParams = params
                textSize = 14f
                setTypeface(typeface, Typeface.BOLD)
                val padding = (16 * density).toInt()
                // The bottom padding is a quarter of the rest, so at density 2.0 it is 32px on the
                // top and sides and 8px below.
                setPadding(padding, padding, padding, padding / 4)
            })
            ITEM -> ItemHolder(parent)
            else -> WidgetsHolder(WidgetCollectionView(parent.context, null).apply { layoutParams = params })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds only because getItemViewType chose the holder by the same class as this
        // branch.
        when (val item = getItem(position)) {
            is ScheduleListItem.HeaderItem -> (holder as HeaderHolder).label.text = item.startTime
            is ScheduleListItem.ScheduleItem -> (holder as ItemHolder).bind(item)
            is ScheduleListItem.WidgetCollectionHolder -> (holder as WidgetsHolder).bind(item)
        }
    }

    class HeaderHolder(@JvmField val label: TextView) : RecyclerView.ViewHolder(label)

    /** One schedule item. */
    inner class ItemHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = (16 * resources.displayMetrics.density).toInt()
            /**
             * Vertical padding is half the horizontal padding, so at density 2.0 it is 16px
             * against 32px.
             */
            setPadding(padding, padding / 2, padding, padding / 2)
        },
    ) {
        private val photo = ImageView(parent.context)
        private val name = TextView(parent.context).apply { textSize = 17f }
        private val time = TextView(parent.context).apply { textSize = 14f }
        private val stage = TextView(parent.context).apply { textSize = 14f }
        // This 24 is raw pixels and does not scale with density.
        private val toggle = TextView(parent.context).apply { textSize = 22f; setPadding(24, 0, 0, 0) }

        // The children are added once, and bind only changes their content.
        init {
            (itemView as LinearLayout).addRowViews(photo, 48, listOf(name, time, stage), toggle)
        }

        // Holders are reused, so every visibility, text and listener is set on each bind;
        // otherwise a row would keep the previous item's state.
        fun bind(item: ScheduleListItem.ScheduleItem) {
            name.text = item.name
            time.text = item.timeLabel
            stage.text = item.stageLabel
            stage.visibility = if (item.stageLabel == null) View.GONE else View.VISIBLE
            photo.visibility = if (item.photo == null) View.GONE else View.VISIBLE
            photo.load(item.photo, fragment.viewLifecycleOwner.lifecycleScope)
            // Each bind installs a new listener that captures this item and this adapter, so a tap
            // reaches primaryAction.
            itemView.setOnClickListener { PrimaryActionClickListener(this@ArchiveErrors, item).invoke(it) }
            toggle.visibility = if (showsToggle) View.VISIBLE else View.GONE
            // A filled star marks an item in My Schedule, and a hollow star marks one that is not.
            toggle.text = if (item.isInMySchedule) "\u2605" else "\u2606"
            // When editingInfo or its label is null, the English text is used, and the item name
            // is appended so a screen reader says which item it is.
            val label = if (item.isInMySchedule) editingInfo?.remove?.accessibilityLabel ?: "Remove from My Schedule"
            else editingInfo?.add?.accessibilityLabel ?: "Add to My Schedule"
            toggle.contentDescription = "$label ${item.name}"
            toggle.setOnClickListener { SecondaryActionClickListener(this@ArchiveErrors, item).invoke(it) }
        }
    }

    /** One widget collection among the items. */
    inner class WidgetsHolder(private val view: WidgetCollectionView) : RecyclerView.ViewHolder(view) {
        /**
         * Holds the collection started for the item bound last.
         */
        private var job: Job? = null

        fun bind(item: ScheduleListItem.WidgetCollectionHolder) {
            // Cancelling first stops a reused holder from filling the same view with the previous
            // item's widgets.
            job?.cancel()
            job = fragment.viewLifecycleOwner.lifecycleScope.launch {
                // collect() without an action only keeps observeWidgets running for as long as the
                // fragment's view lifecycle scope lives.
                view.observeWidgets(widgets = item.widgets, fragment = fragment, screenName = screenName).collect()
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<ScheduleListItem>() {
        /**
         * Schedule items match by itemId and widget holders by key, and everything else, headers
         * included, matches only when equal. An edited schedule item is therefore updated in its
         * place rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: ScheduleListItem, newItem: ScheduleListItem): Boolean = when {
            oldItem is ScheduleListItem.ScheduleItem && newItem is ScheduleListItem.ScheduleItem -> oldItem.itemId == newItem.itemId
            oldItem is ScheduleListItem.WidgetCollectionHolder && newItem is ScheduleListItem.WidgetCollectionHolder -> oldItem.key == newItem.key
            else -> oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ScheduleListItem, newItem: ScheduleListItem): Boolean = oldItem == newItem
    }

    /**
     * These are the view-type values that getItemViewType returns and onCreateViewHolder switches
     * on.
     */
    private companion object {
        const val HEADER = 0
        const val ITEM = 1
        const val WIDGETS = 2
    }
}
