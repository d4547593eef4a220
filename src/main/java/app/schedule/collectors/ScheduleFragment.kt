package app.schedule.collectors

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import analytics.event.EventSink
import app.localization.Translator
import app.reminders2.ReminderPermissionPrompter
import app.schedule.DatePickerDataFlow
import app.schedule.ScheduleListItem
import app.schedule.ScheduleListViewModel
import app.schedule2.AddMyScheduleAnalytics
import app.schedule2.RemoveMyScheduleAnalytics
import app.schedule.timed.TimedScheduleItem
import app.timezone.TimeZoneProvider
import app.utils.applyToService
import colors.ToolbarColors
import com.allevan.event.scheduleItem.ScheduleLayoutData
import com.allevan.event.scheduleItem.ui.datepicker.FiniteDatePicker
import com.allevan.event.scheduleItem.ui.datepicker.OneDayDatePicker
import com.allevan.event.scheduleItem.ui.datepicker.dynamic.DynamicDatePicker
import com.allevan.event.scheduleItem.ui.timeline.TimelineLayoutManager
import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.ui.viewBinding
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar
import com.allevan.lorroren.ui.views.navigationcontrols.setRightButton
import com.allevan.newyorkcomiccon.R
import datepicker.DateChangeListener
import datepicker.DateItem
import datepicker.DatePicker
import di.dependencies
import di.inject
import di.injectViewModel
import dialogs.DialogBuilder
import filter.FilteringBarData
import filtering.FilteringBarItem
import fonts.Fonts
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import layout.LayoutFragmentBase
import navigation.toolbar.NavigationPresenter
import navigation.toolbar.ToolbarPresenter as ToolbarNavigationPresenter
import redirection.LayoutFragmentContract
import serialization.codec.Codec
import serialization.codec.decodeFromString
import theme.Theme
import theme.backgroundColor
import theme.filteringBar
import typography.ToolbarFonts
import java.time.ZonedDateTime

/**
 * The schedule screen ("Event.Schedule"): a day's items under their start-time headers, or with
 * timeline.enabled the day's items in stage lanes; a date picker for the days, a filtering bar with
 * the My Schedule switch, and an empty view with the event.schedule.*.empty texts. The collectors of
 * this package (ScheduleDataCollector, collectVisibilityState, collectMyScheduleSelection,
 * collectRemindersIcon) fill it from [viewModel].
 */
class ScheduleFragment : LayoutFragmentBase<ScheduleLayoutData, ScheduleListBinding>, LayoutFragmentContract {

    /** Android recreates fragments through a public no-argument constructor. */
    constructor() : super(null)

    constructor(layoutData: ScheduleLayoutData) : super(layoutData)

    /** Whether the day's list, and the timeline, have items; and which of the two is shown. */
    data class VisibilityState(val isTimeline: Boolean, val listHasItems: Boolean, val timelineHasItems: Boolean)

    private val translatorLazy: Lazy<Translator> = inject()
    private val prompterLazy: Lazy<ReminderPermissionPrompter> = inject()
    private val timeZoneLazy: Lazy<TimeZoneProvider> = inject()

    @JvmField val dialogBuilder: Lazy<DialogBuilder> = inject()

    val reminderPermissionPrompter: ReminderPermissionPrompter get() = prompterLazy.value

    /** The factory gets the filtering of the layout data as the DEFAULT mode's. */
    val viewModel: ScheduleListViewModel by injectViewModel {
        listOf(
            FilteringHandler.Mode.DEFAULT,
            linkedMapOf<FilteringHandler.Mode, FilteringInfo>().apply {
                layoutData.filteringInfo?.let { put(FilteringHandler.Mode.DEFAULT, it) }
            },
        )
    }

    fun viewModel(): ScheduleListViewModel = viewModel

    override val binding: ScheduleListBinding by viewBinding(ScheduleListBinding::inflate)

    fun binding(): ScheduleListBinding = binding

    fun translator(): Translator = translatorLazy.value

    lateinit var listAdapter: ArchiveErrors
    lateinit var timelineAdapter: ScheduleTimelineAdapter

    @JvmField internal var timelineLayoutManager: TimelineLayoutManager? = null

    /** The timeline's scroll position, restored once it is laid out again. */
    @JvmField var timelineState: Parcelable? = null

    private val listHasItems = MutableStateFlow(false)
    private val timelineHasItems = MutableStateFlow(false)

    val visibilityStateFlow: Flow<VisibilityState> by lazy {
        combine(listHasItems, timelineHasItems) { list, timeline ->
            VisibilityState(layoutData.timeline?.enabled == true, list, timeline)
        }
    }

    private var datePicker: DatePicker? = null
    private var pickerDates: List<ZonedDateTime> = emptyList()

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timelineState = savedInstanceState?.getParcelable(TIMELINE_STATE_KEY)
        viewModel
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (timelineLayoutManager?.onSaveInstanceState() ?: timelineState)?.let { outState.putParcelable(TIMELINE_STATE_KEY, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundColor(Theme.colors.backgroundColor())

        // The search icon opens the layout's search destination.
        layoutData.search?.let { search ->
            binding.scheduleListToolbar.setRightButton(
                null,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_search),
                1,
                KibaToolbar.Side.RIGHT,
                false,
            ) { ApplySearchLambda(this, search).invoke() }
        }

        listAdapter = ArchiveErrors(
            this,
            layoutData.analytics.screenName,
            layoutData.showsFavorites,
            layoutData.myScheduleEditingInfo,
            ScheduleItemClickReference(this),
            AddRemoveMyScheduleItemReference(this),
        )
        listAdapter.registerAdapterDataObserver(ListContentObserver())
        binding.scheduleListRecycler.apply {
            adapter = listAdapter
            itemAnimator = null
        }

        val findItem = FindItemByIdLambda(this)
        timelineAdapter = ScheduleTimelineAdapter(
            this,
            timeZoneLazy.value,
            SelectItemClickLambda(findItem, this),
            SelectItemAddRemoveLambda(findItem, this),
        )
        if (layoutData.timeline?.enabled == true) {
            val restore = RefreshTimelineLambda(this)
            timelineLayoutManager = TimelineLayoutManager(timelineAdapter) { restore.invoke() }
            binding.scheduleTimeline.layoutManager = timelineLayoutManager
            binding.scheduleTimeline.adapter = timelineAdapter
        }

        setUpFilteringBar()

        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { ScheduleDataCollector(this@ScheduleFragment)() }
        scope.launch { collectVisibilityState() }
        scope.launch { collectMyScheduleSelection() }
        if (layoutData.reminders != null) scope.launch { collectRemindersIcon() }
        scope.launch { DatePickerDataFlow(viewModel.entries() as Flow<List<TimedScheduleItem>>).collect { showDates(it) } }
    }

    override fun onDestroyView() {
        timelineState = timelineLayoutManager?.onSaveInstanceState() ?: timelineState
        timelineLayoutManager = null
        datePicker = null
        super.onDestroyView()
    }
    // endregion

    // region Filtering bar
    /** The bar's filters: the screen's filtering, when the layout shows filters. */
    fun filterData(): FilteringBarData? =
        if (layoutData.showsFilters) viewModel.filteringHandler.createFilteringView(this, layoutData.analytics.screenName) else null

    fun filteringBarData(): FilteringBarData? = filterData()

    private fun setUpFilteringBar() {
        if (!layoutData.showsFavorites && !layoutData.showsFilters) return
        binding.scheduleListFilteringBar.apply {
            isVisible = true
            applyStyle(Theme.colors.filteringBar, Fonts.current.filteringBar, false, viewLifecycleOwner.lifecycleScope)
            if (layoutData.showsFavorites) {
                val title = translator().localize(MY_SCHEDULE_KEY)
                setFavoritesButton(
                    viewModel.filterState.value == true,
                    FilteringBarItem.Button.Primary(null, title, title),
                    FilteringBarItem.Button.Secondary(null, title, title),
                    RefreshOnToggleLambda(this@ScheduleFragment),
                )
            }
        }
    }

    /**
     * Shows My Schedule alone ([mySchedule]) or the whole schedule; [scrollToTop] puts the list back at
     * its start, [resetTimeline] forgets the timeline's saved scroll position.
     */
    fun refreshSchedule(scrollToTop: Boolean, resetTimeline: Boolean, mySchedule: Boolean) {
        SetFlagLambda(this).invoke(mySchedule)
        if (scrollToTop) binding.scheduleListRecycler.scrollToPosition(0)
        if (resetTimeline) timelineState = null
    }
    // endregion

    // region Date picker
    /**
     * Puts the picker for [dates] in its place (one day: OneDay; two or three: Finite; more:
     * Dynamic) and keeps the selected day among them: the current one, else today, else the first.
     */
    private fun showDates(dates: List<ZonedDateTime>) {
        if (dates.isEmpty()) return
        val selected = viewModel.selectedDay.value as ZonedDateTime?
        val zone = timeZoneLazy.value.timeZone
        val day = selected?.takeIf { it in dates }
            ?: dates.firstOrNull { it.toLocalDate() == ZonedDateTime.now(zone).toLocalDate() }
            ?: dates.first()
        if (dates != pickerDates || datePicker == null) {
            pickerDates = dates
            val container = binding.scheduleListDatePicker
            val picker: DatePicker = when (dates.size) {
                1 -> OneDayDatePicker(requireContext(), null) as DatePicker
                2, 3 -> FiniteDatePicker(requireContext(), null) as DatePicker
                else -> DynamicDatePicker(requireContext(), null) as DatePicker
            }
            container.removeAllViews()
            container.addView(picker as View, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            picker.setDateChangeListener(DayChange())
            picker.setDates(ArrayList(dates.map { DateItem(it) }), day)
            datePicker = picker
        }
        if (day != selected) viewModel.selectedDay.value = day
    }

    /** A picked day becomes the view model's selected day; the finite picker's buttons show it checked. */
    private inner class DayChange : DateChangeListener {
        override fun onDateChanged(date: DateItem) {
            viewModel.selectedDay.value = date.date
            (datePicker as? FiniteDatePicker)?.updateSelectedDate(date.date)
        }
    }
    // endregion

    /** The list's rows decide whether the list (and the date picker) has content. */
    private inner class ListContentObserver : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
        override fun onChanged() = update()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()

        private fun update() {
            listHasItems.value = listAdapter.currentList.any { it is ScheduleListItem.ScheduleItem }
        }
    }

    /** Whether the timeline has rows (ScheduleDataCollector). */
    fun updateContentState(hasItems: Boolean) {
        timelineHasItems.value = hasItems
    }

    /** Sends [event] to analytics. */
    fun applyToService(event: EventSink) = dependencies().applyToService(event)

    // region LayoutFragment
    override val redirectionHash: RedirectionHash get() = layoutData.redirectionHash

    override fun createPresenter(): NavigationPresenter = ToolbarNavigationPresenter(
        this,
        binding.scheduleListToolbar,
        ToolbarColors(Theme.colors),
        ToolbarFonts(Fonts.current),
        translator().localize(layoutData.title ?: "event.schedule.title"),
    )

    override fun getStatusBarColors(): DefaultColors.StatusBar = Theme.colors.statusBar()

    override fun parseLayoutData(content: String): ScheduleLayoutData =
        Codec.Companion.decodeFromString<ScheduleLayoutData>(content)
    // endregion

    companion object {
        private const val TIMELINE_STATE_KEY = "TIMELINE_STATE_KEY"
        private const val MY_SCHEDULE_KEY = "event.schedule.myschedule.title"
        private const val DETAIL_LINK = "schedule/item"

        /** The delegated properties' descriptions, as the Java collectors read them (none are reflected on). */
        @JvmField val delegatedProperties: Array<KProperty<*>> = emptyArray()

        /** A row's tap opens the item's detail (the "schedule/item" link) with its id. */
        @JvmStatic
        fun onScheduleItemClick(fragment: ScheduleFragment, item: ScheduleListItem.ScheduleItem) {
            fragment.dialogBuilder.value.open(DETAIL_LINK, fragment, mapOf("scheduleItemId" to item.itemId.toString()))
        }

        /**
         * The toggle adds the item to My Schedule or removes it (analytics: my_schedule/add, /remove); the first add shows the reminders
         * prompt when the layout has reminders.
         */
        @JvmStatic
        fun onAddRemoveMyScheduleItem(fragment: ScheduleFragment, item: ScheduleListItem.ScheduleItem) {
            val mySchedule = fragment.viewModel.itemIdSource
            val screenName = fragment.layoutData.analytics.screenName
            if (mySchedule.isFavorite(item)) {
                mySchedule.remove(item)
                fragment.applyToService(RemoveMyScheduleAnalytics(item.itemId, screenName, item.name))
            } else {
                mySchedule.add(item)
                fragment.layoutData.reminders?.let {
                    fragment.reminderPermissionPrompter.showIfNotShown(fragment, it.permissionData)
                }
                fragment.applyToService(AddMyScheduleAnalytics(item.itemId, screenName, item.name))
            }
        }

        /** refreshSchedule with the defaults (no scroll, timeline state kept) where [mask] says so. */
        @JvmStatic
        fun `refreshSchedule$default`(fragment: ScheduleFragment, scrollToTop: Boolean, resetTimeline: Boolean, mySchedule: Boolean, mask: Int) {
            fragment.refreshSchedule(
                if (mask and 1 != 0) false else scrollToTop,
                if (mask and 2 != 0) false else resetTimeline,
                mySchedule,
            )
        }
    }
}
