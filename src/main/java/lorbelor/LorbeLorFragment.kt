/*
 * Shows a detail screen for the item identified by layoutData.performerId, filling it from a flow
 * supplied by the view model. onResume reports a screen view with analytics parameters.
 * onViewCreated sets up the schedule list and then collects the flow. On each emission it binds
 * the header, the widgets, the favourite icon and one of three schedule layouts. The layoutData,
 * the lateinit scheduleAdapter and widgetJob are shared by these steps. scheduleAdapter must be
 * assigned before the collector runs.
 */
package lorbelor

import activitydetail.CompositeClickListener
import activitydetail.ScheduleAdapter
import app.utils.applyToService
import analytics.event.EventParameter
import analytics.event.itemId
import analytics.event.itemName
import analytics.myactivities.BaseDetailFragment
import analytics.screen.ScreenViewAnalytics
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import app.performers3.LorbeLorViewModel
import app.schedule.bind
import app.recipe2.ThemeConfig
import common.resolveColor
import colors.ColorDefaults
import com.allevan.event.performers.LorbeLorLayoutData
import com.allevan.event.scheduleItem.ui.ScheduleItemViewData
import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.navigation.layout.RedirectionHash
import config.AppConfig
import schedule.detail.DetailViewData
import di.get
import di.inject
import di.serviceScope
import di.viewModel
import images.load
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import layout.LayoutData
import logging.logError
import dialogs.DialogBuilder
import screenname.ScreenNames
import screenname.performer
import ui.view.setDebouncedClickListener
import activitydetail.update

class LorbeLorFragment : BaseDetailFragment<LorbeLorLayoutData> {
    /**
     * Passes null to the base class; the other constructor passes the layout data directly.
     */
    constructor() : super(null)
    constructor(data: LorbeLorLayoutData) : super(data)

    val viewModel: LorbeLorViewModel by viewModel()
    /**
     * Assigned only in onViewCreated; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scheduleAdapter: ScheduleAdapter
    /**
     * Holds the widget observation started for the latest emission, so the next emission can
     * cancel it before starting another.
     */
    private var widgetJob: Job? = null

    val navigator: DialogBuilder by inject()
    val routeResolver: AppConfig by inject()

    companion object { const val DEFAULT_POSITION = 0 }

    override fun onResume() {
        super.onResume()
        // A coroutine is needed because buildAnalyticsParams suspends on fetchName; running in
        // onResume reports a view each time the screen comes back to the foreground.
        lifecycleScope.launch {
            serviceScope().applyToService(
                ScreenViewAnalytics(
                    ScreenNames.performer(layoutData.screenNames.lorbeLor),
                    buildAnalyticsParams()
                )
            )
        }
    }

    /**
     * The item id is always present, and the name is added only when fetchName returns non-null,
     * so an unknown name yields a one-entry map.
     */
    private suspend fun buildAnalyticsParams(): Map<EventParameter, String> {
        val params = mutableMapOf<EventParameter, String>(
            EventParameter.Companion.itemId to layoutData.performerId
        )
        viewModel.fetchName(layoutData.performerId)?.let {
            params[EventParameter.Companion.itemName] = it
        }
        return params
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tap handler is passed only when navigationUrl is set; otherwise the adapter gets
        // null and taps are not routed through onScheduleItemTap.
        scheduleAdapter = ScheduleAdapter(
            requireContext(),
            viewLifecycleOwner.lifecycleScope,
            this,
            layoutData.screenNames.lorbeLor,
            layoutData.recipeId,
            layoutData.stageMapPin,
            fragmentTapNavigationUrl = if (layoutData.navigationUrl != null) ::onScheduleItemTap else null
        )

        val recycler = binding.recyclerView
        val manager = recycler.layoutManager
        // In right-to-left layouts a LinearLayoutManager has its item order reversed; any other
        // manager is left as it is.
        if (recycler.layoutDirection == View.LAYOUT_DIRECTION_RTL && manager is LinearLayoutManager) {
            manager.reverseLayout = true
        }
        // Scrolling settles so that one item is centred.
        LinearSnapHelper().attachToRecyclerView(recycler)
        recycler.adapter = scheduleAdapter
        // With no item animator, adapter updates apply without change animations.
        recycler.itemAnimator = null
        binding.progressBar.isVisible = false
        binding.contentView.isVisible = true

        // The collector is bound to the view lifecycle, and flowOn moves only the upstream work to
        // IO. collectLatest cancels the handling of an emission once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeSchedule(layoutData.performerId)
                .flowOn(Dispatchers.IO)
                .collectLatest { performerData ->
                    binding.progressBar.isVisible = false
                    binding.contentView.isVisible = true
                    // The image load runs in its own view-lifecycle coroutine, so it does not
                    // delay binding and is not cancelled when collectLatest moves to the next
                    // emission.
                    performerData.headerImageUrl?.let { url ->
                        viewLifecycleOwner.lifecycleScope.launch { loadHeaderImage(url) }
                    }

                    bindDetailData(performerData)
                    // The performer's widget collection, shown while the screen is started.
                    widgetJob?.cancel()
                    // A null key leaves widgetJob null after the previous job is cancelled, so no
                    // widgets are observed for that emission.
                    widgetJob = performerData.widgetCollectionKey?.let { key ->
                        viewLifecycleOwner.lifecycleScope.launch { observeDetailWidgets(key) }
                    }
                    setupFavoriteIcon(performerData)

                    val scheduleItems = performerData.scheduleItems
                    // With exactly one item, the list is cleared, the stage header is hidden and
                    // the item is bound to the standalone view instead.
                    if (scheduleItems.size == 1) {
                        val scheduleItem = scheduleItems[0]
                        scheduleAdapter.update(emptyList(), removeDuplicates = true)
                        binding.detailStageView.root.isVisible = false
                        // The lifecycleScope passed here is the fragment's own scope, not the
                        // view-lifecycle scope used by the rest of the collector.
                        binding.detailScheduleItemView.bind(
                            item = scheduleItem,
                            fragment = this@LorbeLorFragment,
                            lifecycleScope = lifecycleScope,
                            screenName = layoutData.screenNames.lorbeLor,
                            recipeId = layoutData.recipeId,
                            stageMapPinUrl = layoutData.stageMapPin,
                            onTap = if (layoutData.navigationUrl != null) ::onScheduleItemTap else null,
                            hideOnStageName = true
                        )
                    } else if (scheduleItems.size > 1) {
                        // All items on one stage: show the stage once above the list
                        if (scheduleItems.map { it.stage }.distinct().size == 1) {
                            // For example, three items all on "Main" give one distinct stage, so
                            // the items are copied without their stage and "Main" is shown once in
                            // the header. Items on "Main" and "Side" give two distinct stages and
                            // are listed unchanged.
                            val noStageItems = scheduleItems.map { item ->
                                ScheduleItemViewData.copyWithoutStage(item)
                            }
                            scheduleAdapter.update(noStageItems, removeDuplicates = true)
                            binding.detailStageView.stageName.text = scheduleItems.first().stage
                            binding.detailStageView.stageMapPin.load(
                                layoutData.stageMapPin,
                                viewLifecycleOwner.lifecycleScope,
                                false
                            )
                            // The stage pin's click listener receives the full, unmodified item
                            // list.
                            binding.detailStageView.stageMapPin.setOnClickListener(
                                CompositeClickListener(
                                    1,
                                    scheduleItems,
                                    this@LorbeLorFragment
                                )
                            )
                            binding.detailStageView.root.isVisible = true
                        } else {
                            // Items on different stages keep their own stage names in the list.
                            scheduleAdapter.update(
                                scheduleItems,
                                removeDuplicates = true
                            )
                        }
                    } else {
                        scheduleAdapter.update(emptyList(), removeDuplicates = true)
                    }
                }
        }
    }

    /**
     * Returns without navigating when no navigationUrl is configured, and navigates only when
     * routeFor resolves a route for the item's id.
     */
    private fun onScheduleItemTap(item: ScheduleItemViewData) {
        val url = layoutData.navigationUrl ?: return
        routeResolver.routeFor(
            url,
            mapOf(
                "scheduleItemId" to item.itemId.toString()
            )
        )?.let { route ->
            navigator.navigate(route, this)
        }
    }

    /**
     * Does nothing when favoritesEditing is null. Because it runs on every emission, the icon,
     * label and click action follow the favourite state read at that moment.
     */
    private fun setupFavoriteIcon(performerData: DetailViewData<String>) {
        layoutData.favoritesEditing?.let { favoritesEditing ->
            binding.favoriteIcon.apply {
                isVisible = true
                val theme = ColorDefaults.defaults.theme
                setColorFilter(
                    serviceScope().resolveColor(
                        theme.colorsFor("myActivityIcon"),
                        ThemeConfig.defaults().colors.defaultColor
                    )
                )
                // The current state picks both the icon shown and the action taken. A favourite
                // shows the selected image and removes on click, and a non-favourite shows the
                // unselected image and adds on click.
                val isFavorite = viewModel.favorites.isFavorite(layoutData.performerId)
                val unselected = favoritesEditing.unselected
                val selected = favoritesEditing.selected
                val onClick: (View) -> Unit
                if (isFavorite) {
                    contentDescription = selected.accessibilityLabel
                    load(selected.url, viewLifecycleOwner.lifecycleScope)
                    onClick = PerformerRemoveFavouriteClick(this@LorbeLorFragment, performerData) as (View) -> Unit
                } else {
                    contentDescription = unselected.accessibilityLabel
                    load(unselected.url, viewLifecycleOwner.lifecycleScope)
                    onClick = PerformerAddFavouriteClick(this@LorbeLorFragment, performerData) as (View) -> Unit
                }
                setDebouncedClickListener(1000, onClick)
            }
        }
    }

    override fun getRedirectionHash(): RedirectionHash = layoutData.redirectionScreen

    /**
     * Falls back to the default status bar when the layout data has none.
     */
    override fun getStatusBar(): DefaultColors.StatusBar = layoutData.statusBar ?: ColorDefaults.defaults.statusBar()

    /**
     * A SerializationException is logged and rethrown so the caller still sees the failure. Other
     * exception types propagate without being logged.
     */
    override fun decodeLayoutData(value: String): LorbeLorLayoutData {
        val json = get<Json>()
        return try {
            json.decodeFromString<LorbeLorLayoutData>(value)
        } catch (e: SerializationException) {
            serviceScope().logger.logError("String decoding of ${LayoutData.javaClass} went wrong: ${e.message}")
            throw e
        }
    }
}
