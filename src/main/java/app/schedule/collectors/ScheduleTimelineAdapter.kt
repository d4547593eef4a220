package app.schedule.collectors

import android.graphics.Color
import android.graphics.Rect
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dimens.dpToPx
import app.schedule.adapter.EmptyViewHolder
import app.schedule.adapter.ItemClickAction
import app.schedule.adapter.ItemTapAction
import app.schedule.adapter.LabelViewHolder
import app.schedule.adapter.ScheduleListModels.Item
import app.schedule.adapter.ScheduleListModels.ItemType
import app.schedule.adapter.ScheduleListModels.ScheduleRow
import app.schedule.adapter.TimedItemViewHolder
import app.schedule.adapter.TimelineViewHolder
import app.timezone.TimeZoneProvider
import app.ui.binding.TimelineEventBinding
import app.ui.binding.TimelineHourBinding
import java.time.Duration
import java.time.ZonedDateTime
import kotlinx.coroutines.Job
import model.TimelineData

/**
 * The timeline of the schedule screen: ScheduleDataCollector lays the day's rows out in stage lanes
 * (rects by position in [layoutItems]); this adapter shows each position (stage header, event, hour
 * row, hour separator, label, panels, cursors) and hands the layout to TimelineLayoutManager as its
 * [TimelineData]. An event's tap goes to [onClick], its My Schedule button to [onToggle].
 */
class ScheduleTimelineAdapter(
    private val fragment: Fragment,
    @JvmField val timezoneProvider: TimeZoneProvider,
    private val onClick: (ScheduleRow) -> Any?,
    private val onToggle: (ScheduleRow) -> Any?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), TimelineData {

    /** The rows of the last layout, compared with the next ones to decide on a relayout. */
    var scheduleRows: List<ScheduleRow> = emptyList()

    /** The rows by stage name (null: rows with no stage), each stage's lanes in creation order. */
    var itemsByStage: Map<String?, List<List<ScheduleRow>>> = emptyMap()

    /** A running selection animation, cancelled when the layout is rebuilt. */
    var selectionController: Job? = null

    val layoutItems = SparseArray<Item>()
    val hourLabels = SparseArray<String>()
    val eventRows = SparseArray<ScheduleRow>()
    val stageRows = SparseArray<ScheduleRow>()
    val stageItems = SparseArray<Item>()

    val inflater: Lazy<LayoutInflater> = lazy { LayoutInflater.from(fragment.requireContext()) }

    var timelineStart: ZonedDateTime = timeNow()
    var timelineEnd: ZonedDateTime = timelineStart

    /** The shortest span the timeline shows. */
    val minimumDurationMinutes = 120L

    var contentHeight = 0
    var contentWidth = 0

    var firstPanelPosition = -1
    var secondPanelPosition = -1
    var timelineCursorPosition = -1
    var hourlineCursorPosition = -1

    var recyclerView: RecyclerView? = null

    val rowSpacing: Lazy<Int> = lazy { dpToPx(8) }
    val bottomPadding: Lazy<Int> = lazy { dpToPx(24) }
    val hourSeparatorWidth: Lazy<Int> = lazy { dpToPx(1) }

    /** The visible width: stage headers and the hour row span it. */
    val totalWidth: Lazy<Int> = lazy { fragment.resources.displayMetrics.widthPixels }

    fun timeNow(): ZonedDateTime = ZonedDateTime.now(timezoneProvider.timeZone)

    fun hourRowHeight(): Int = dpToPx(32)

    fun stageHeaderHeight(): Int = dpToPx(36)

    /** Hour separators run down the whole content. */
    fun separatorHeight(): Int = contentHeight

    /** The x position of [time]: 4 dp a minute from [timelineStart]. */
    fun positionOf(time: ZonedDateTime): Int =
        dpToPx(4) * Duration.between(timelineStart, time).toMinutes().toInt()

    /**
     * Places the panels (the past, greyed, and the rest of the hour row) and the cursors at the
     * current time, then shows the new layout.
     */
    fun onLayoutUpdated() {
        val now = timeNow()
        if (now.isAfter(timelineStart) && now.isBefore(timelineEnd)) {
            val x = positionOf(now)
            layoutItems[firstPanelPosition]?.rect?.set(0, hourRowHeight(), x, contentHeight)
            layoutItems[secondPanelPosition]?.rect?.set(x, 0, contentWidth, hourRowHeight())
            layoutItems[timelineCursorPosition]?.rect?.set(x, hourRowHeight(), x + dpToPx(2), contentHeight)
            val half = dpToPx(6)
            layoutItems[hourlineCursorPosition]?.rect?.set(x - half, hourRowHeight() - 2 * half, x + half, hourRowHeight())
        }
        notifyDataSetChanged()
        recyclerView?.requestLayout()
    }

    // region TimelineData
    override val leftMargin: Int get() = contentWidth
    override val topMargin: Int get() = contentHeight
    override val stickyHeaderBottomMargin: Int get() = hourRowHeight()
    override val headerHeight: Int get() = stageHeaderHeight()
    override val scheduleItemModels: SparseArray<Item> get() = layoutItems
    override val headerModels: SparseArray<Item> get() = stageItems
    override fun childCount(): Int = layoutItems.size()
    // endregion

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun getItemCount(): Int = layoutItems.size()

    override fun getItemViewType(position: Int): Int = layoutItems[position]?.type?.ordinal ?: ItemType.HOUR_BACKGROUND.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return when (ItemType.entries[viewType]) {
            ItemType.EVENT -> TimedItemViewHolder(TimelineEventBinding.inflate(inflater.value, parent))
            ItemType.HOUR -> LabelViewHolder(TimelineHourBinding.inflate(inflater.value, parent))
            ItemType.STAGE -> StageViewHolder(TextView(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                setPadding(dpToPx(12), 0, dpToPx(12), 0)
                textSize = 15f
                setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xF2))
            })
            ItemType.HOUR_SEPARATOR -> TimelineViewHolder(context, 1)
            ItemType.TIMELINE_CURSOR -> TimelineViewHolder(context, 0)
            ItemType.HOURLINE_CURSOR -> TimelineViewHolder(context, 3)
            ItemType.BACKGROUND_PANEL -> EmptyViewHolder(context).apply { itemView.setBackgroundColor(Color.argb(0x22, 0, 0, 0)) }
            ItemType.HOUR_BACKGROUND -> EmptyViewHolder(context).apply { itemView.setBackgroundColor(Color.WHITE) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TimedItemViewHolder -> eventRows[position]?.let { row ->
                holder.bind(row, timezoneProvider)
                holder.itemView.setOnClickListener { ItemClickAction(row, onClick).invoke(it) }
                (holder.binding.timelineItemMyScheduleButton as ImageView).apply {
                    // Its star and label follow the row's My Schedule state (isSelected), as the list's toggle does.
                    setImageResource(if (row.isSelected) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)
                    contentDescription = (if (row.isSelected) "Remove from My Schedule " else "Add to My Schedule ") + row.title
                    setOnClickListener { ItemTapAction(row, onToggle).invoke(it) }
                }
            }
            is LabelViewHolder -> {
                holder.bindLabel()
                (holder.binding.hourText as TextView).text = hourLabels[position]
            }
            is StageViewHolder -> holder.label.text = stageRows[position]?.stageName
            is TimelineViewHolder -> holder.bind()
        }
    }

    /** A stage's header: its name. */
    class StageViewHolder(@JvmField val label: TextView) : RecyclerView.ViewHolder(label)
}
