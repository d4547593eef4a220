/*
 * Shows one activity's details and keeps the screen in step with a flow of view data from
 * ActivityDetailViewModel. onViewCreated first sets up the schedule list. It then collects the
 * flow. Each emission reveals the content and restarts the widget collector job. It also binds the
 * view data, refreshes the favourite icon, and lays out the schedule items according to how many
 * there are and how many stages they use. Schedule taps resolve a route through the injected
 * resolver and pass it to the navigator. On every resume, a screen-view event with the activity
 * id, and the name when it is known, is sent.
 */
package activitydetail

import analytics.myactivities.BaseDetailFragment as MyActivitiesBaseFragment
import app.activity.ActivityDetailViewModel
import analyticsparams.AnalyticsParameter
import analyticsparams.activityId
import analyticsparams.activityName
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import appearance.EventAppearance
import ui.view.setDebouncedClickListener
import colors.ColorPalette
import com.allevan.event.activity.ActivityDetailLayoutData
import com.allevan.event.scheduleItem.ui.ScheduleItemViewData
import com.allevan.lorroren.navigation.layout.RedirectionHash
import dependencies.inject
import dependencies.resolve
import dependencies.scope
import extensions.named
import extensions.resolveColor
import app.utils.applyToService as sendScreen
import images.loadImage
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
import dialogs.DialogBuilder as Navigator
import config.AppConfig as RouteResolver
import scheduleitem.bind
import screens.Screen
import analytics.screen.ScreenViewAnalytics
import ui.ViewModelFactory
import activitydetail.CompositeClickListener as StageMapPinClickListener

class ActivityDetailFragment: MyActivitiesBaseFragment<ActivityDetailLayoutData> {
    /**
     * Android recreates fragments through a public no-argument constructor, so this one passes
     * null layout data to the base class.
     */
    constructor(): super(null)
    constructor(layoutData: ActivityDetailLayoutData) : super(layoutData)

    /**
     * The viewModels delegate scopes the view model to this fragment and resolves the factory from
     * the dependency scope only on first access.
     */
    private val viewModelLazy = viewModels<ActivityDetailViewModel> { scope().resolve<ViewModelFactory>() }
    val activityViewModel get() = viewModelLazy.value
    lateinit var scheduleAdapter: ScheduleAdapter
    private var widgetJob: Job? = null
    /**
     * Both fields are lazy injections, so the navigator and resolver are looked up only when a tap
     * first reads their value.
     */
    @JvmField internal val navigatorLazy = scope().inject<Navigator>()
    @JvmField internal val routeResolverLazy = scope().inject<RouteResolver>()

    /**
     * Decodes with the scoped Json instance. A SerializationException is logged and then rethrown,
     * so the caller still sees the failure.
     */
    override fun decodeLayoutData(data: String): ActivityDetailLayoutData =
        try {
            scope().resolve<Json>().decodeFromString<ActivityDetailLayoutData>(data)
        } catch (exception : SerializationException) {
            scope().logger.logError("String decoding of ${LayoutData.javaClass} went wrong: ${exception.message}")
            throw exception
        }

    override fun getRedirectionHash(): RedirectionHash? = layoutData.hash

    /**
     * Builds the analytics parameters for the screen event, not any favourites state. For itemId
     * 42 with no known name, the result is just activityId to "42". When the view model returns a
     * name, activityName is added.
     */
    private suspend fun loadFavoritesState(): Map<AnalyticsParameter, String> {
        val parameters = mutableMapOf(AnalyticsParameter.Companion.activityId to layoutData.itemId.toString())
        val name = activityViewModel.activityName(layoutData.itemId)
        if (name != null) {
            parameters[AnalyticsParameter.Companion.activityName] = name
        }
        return parameters
    }

    /**
     * Does nothing when layoutData.redirectBackgroundTint is null. Otherwise it resolves that
     * route with the tapped item's id as scheduleItemId, and navigates only if the resolver
     * returns a non-null result.
     */
    private fun onScheduleItemTap(item: ScheduleItemViewData) {
        val route = layoutData.redirectBackgroundTint ?: return
        routeResolverLazy.value.resolve(route, mapOf("scheduleItemId" to item.itemId.toString()))
            ?.let { navigatorLazy.value.navigate(it, this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tap handler is passed only when a route exists. With no route, rows get null and
        // cannot redirect. The standalone row uses the same condition.
        scheduleAdapter = ScheduleAdapter(
            requireContext(),
            viewLifecycleOwner.lifecycleScope,
            this,
            layoutData.layout.id,
            layoutData.tableBackgroundTint,
            layoutData.cellGradient,
            if (layoutData.redirectBackgroundTint != null) ::onScheduleItemTap else null,
        )

        binding.detailScheduleRecyclerView.apply {
            // Right-to-left layouts show the list in reverse order
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                (layoutManager as? LinearLayoutManager)?.reverseLayout = true
            }
            // The snap helper settles scrolling on a single row.
            LinearSnapHelper().attachToRecyclerView(this)
            adapter = scheduleAdapter
            // With no item animator, rows are replaced without animation when a new emission
            // updates the adapter.
            itemAnimator = null
        }

        // The loader stays visible and the content stays hidden until the first emission arrives.
        binding.detailContent.isVisible = false
        binding.detailLoader.isVisible = true

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the block still running for the previous emission when a new
            // one arrives, so only the latest view data finishes binding.
            activityViewModel.activityDetails(layoutData.itemId)
                .flowOn(Dispatchers.Main)
                .collectLatest { viewData ->
                    binding.detailContent.isVisible = true
                    binding.detailLoader.isVisible = false

                    widgetJob?.cancel()
                    // When detailId is null, no widget collector runs and widgetJob becomes null.
                    widgetJob = viewData.detailId?.let {
                        // This is launched in the view lifecycle scope rather than inside the
                        // collect block, so collectLatest does not cancel it. The collector of
                        // the emission before is cancelled above.
                        viewLifecycleOwner.lifecycleScope.launch {
                            DetailViewCollector(
                                fragment = this@ActivityDetailFragment,
                                widgetCollectionKey = it,
                            ).collect()
                        }
                    }

                    bindViewData(viewData)

                    // The icon is only touched when favorites editing is configured. Otherwise it
                    // keeps whatever visibility the layout gives it.
                    layoutData.favoritesEditing?.let { favoritesEditing ->
                        binding.detailFavoriteIcon.apply {
                            isVisible = true
                            val palette = EventAppearance.current.colors
                            setColorFilter(
                                resolveColor(scope(), palette.colorsFor("myActivityIcon"), ColorPalette.fallback().accent.value)
                            )
                            // The favourite state is read once per emission. The icon, its label
                            // and its click handler therefore reflect the state at that emission
                            // until the next one.
                            val isFavorite = activityViewModel.favorites.isFavorite(layoutData.itemId)
                            val favorite = favoritesEditing.favorite
                            val unfavorite = favoritesEditing.unfavorite

                            val onTap: ((View) -> Unit) = if (isFavorite) {
                                contentDescription = unfavorite.label
                                loadImage(unfavorite.image, viewLifecycleOwner.lifecycleScope)
                                RemoveFavoriteClick(this@ActivityDetailFragment, viewData)
                            } else {
                                contentDescription = favorite.label
                                loadImage(favorite.image, viewLifecycleOwner.lifecycleScope)
                                AddFavoriteClick(this@ActivityDetailFragment, viewData)
                            }
                            // The value 1000 is passed as the debounce interval, so repeated taps
                            // within it trigger a single add or remove.
                            setDebouncedClickListener(1000, onTap)
                        }
                    }

                    val scheduleItems = viewData.scheduleItems
                    when {
                        // A single item is bound into the standalone view; the rows and the stage
                        // header of an earlier emission are cleared.
                        scheduleItems.size == 1 -> {
                            scheduleAdapter.update(data = emptyList(), clear = false)
                            binding.detailStageView.root.isVisible = false
                            binding.detailScheduleItemView.bind(
                                scheduleItems[0],
                                this@ActivityDetailFragment,
                                lifecycleScope,
                                layoutData.layout.id,
                                layoutData.tableBackgroundTint,
                                layoutData.cellGradient,
                                standalone = true,
                                onTap = if (layoutData.redirectBackgroundTint != null) ::onScheduleItemTap else null,
                            )
                        }

                        scheduleItems.size > 1 ->
                            // All items share one stage: show it once above the list
                            if (scheduleItems.map { it.stageName }.distinct().size == 1) {
                                // Each row is copied without its stage, because the stage is shown
                                // once in the header view instead.
                                scheduleAdapter.update(
                                    data = scheduleItems.map { ScheduleItemViewData.copyWithoutStage(it) },
                                    clear = false,
                                )

                                // Every item has the same stage name here, so taking the last one
                                // gives the same label as any other.
                                binding.detailStageView.stageLabel.text = scheduleItems.last().stageName
                                binding.detailStageView.stageMapPin.loadImage(
                                    layoutData.cellGradient,
                                    viewLifecycleOwner.lifecycleScope,
                                    false,
                                )
                                // The listener gets index 0 and the full item list.
                                binding.detailStageView.stageMapPin.setOnClickListener(
                                    StageMapPinClickListener(0, scheduleItems, this@ActivityDetailFragment)
                                )

                                binding.detailStageView.root.isVisible = true
                            } else {
                                scheduleAdapter.update(data = scheduleItems, clear = false)
                            }

                        else -> scheduleAdapter.update(
                            data = emptyList(),
                            clear = false,
                        )
                    }
                }
        }
    }

    /** The view model, as the widget collector names it. */
    internal val viewModel: ActivityDetailViewModel get() = activityViewModel

    companion object {
        /** The slot of a single-slot list that the standalone row shows. */
        const val DEFAULT_INDEX = 0
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume. Because it launches in the fragment's lifecycleScope, the
        // suspending parameter lookup completes before the screen event is sent.
        lifecycleScope.launch {
            scope().sendScreen(
                ScreenViewAnalytics(
                    Screen.named(layoutData.layout.id, "activity_detail"),
                    loadFavoritesState(),
                ),
            )
        }
    }
}
