/*
 * Shows a list of locations on a screen configured by decoded layout data. On view creation it
 * builds the recycler adapter, adds a search icon to the toolbar when search is configured,
 * collects location items and scrolls back to the top whenever the filter flow emits. The filter
 * is read from the saved bundle in onCreate, handed to the view model when that is first built,
 * and written back from the view model's filtering handler in onSaveInstanceState. Tapping a
 * location resolves the configured detail route and pushes it, attaching the location id only when
 * that route is the location detail feature.
 */
package app.locationlist

import analytics.screen.ScreenViewAnalytics
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.utils.ColorResolver
import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.ui.viewBinding
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar
import com.allevan.kiba_maps.databinding.LocationlistFragmentBinding
import com.allevan.maps.locationdetail.LocationDetailData
import com.allevan.maps.locationlist.LocationListLayoutData
import com.allevan.newyorkcomiccon.R
import ui.DecoratorInfos
import ui.FooterAwareDecoration
import app.maps.locationdetail.LocationDetailFeature
import di.argsViewModel
import di.get
import di.getContainer
import di.inject
import di.trackEvent
import feature.FeatureInterface
import fragment.BaseFeatureFragment
import fragment.launchLifecycleJob
import fragment.launchRepeatingJob
import icons.NavigationIcons
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import dialogs.DialogBuilder
import navigation.toolbar.NavigationPresenter
import toolbar.ToolbarPresenter
import config.AppConfig as FeatureInfoResolver
import screens.Screen as AnalyticsScreen
import screens.create
import serialization.codec.Codec
import serialization.codec.SerializationUtils
import serialization.codec.decodeFromString
import app.recipe2.ThemeConfig
import theme.ToolbarColors
import theme.resolveColor
import app.locationlist.LocationListItems as LocationListItem
import app.filtering.LocationListViewModel
import toolbar.NavigationIconStyle
import app.localization.Translator
import translation.translateOrDefault
import app.filtering.FilteringViewModel
import wl.k0_2

class LocationListFragment : BaseFeatureFragment<LocationListLayoutData>,
    FeatureInterface {

    /**
     * The no-argument constructor passes null layout data to the base class.
     */
    constructor() : super(null)

    constructor(layoutData: LocationListLayoutData) : super(layoutData)

    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var listAdapter: LocationListRecyclerAdapter

    /**
     * Stays null on a fresh start or when the bundle holds no saved filter. Only
     * initialFilteringInfos reads it.
     */
    private var filteringInfo: FilteringInfo? = null

    private val stringsProvider by inject<Translator>()
    private val navigator by inject<DialogBuilder>()

    /**
     * The adapter and the footer decoration share this one instance. The default theme's text
     * color is passed as the fallback for the separator key.
     */
    private val spacingDecoration by lazy {
        val color = ColorResolver.colors
            .resolveColor("separator", ThemeConfig.defaults().colors.text)
        DecoratorInfos(color, false, 24)
    }

    // region Lifecycle Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before viewModel is first read, because the view model's factory reads
        // this field.
        filteringInfo = savedInstanceState?.let { bundle ->
            bundle.getString(SAVED_FILTERING_KEY)?.let { Codec.Companion.decodeFromString<FilteringInfo>(it) }
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so returning to this screen logs another screen view.
        getContainer()
            .trackEvent(
                ScreenViewAnalytics(
                    AnalyticsScreen.create(name = requireLayoutData().analytics.name, type = "locations_list"),
                    emptyMap()
                )
            )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the view model's live filter rather than the restored field, so filters changed on
        // screen survive re-creation.
        SerializationUtils.putEncodable(
            outState,
            SAVED_FILTERING_KEY,
            viewModel.filteringHandler.filteringInfo
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is built for each view, and init runs before it is attached to the
        // RecyclerView below.
        listAdapter = LocationListRecyclerAdapter(
            displayImages = requireLayoutData().displayImages,
            onLocationTap = this::onLocationTap,
            binder = this,
            uiContext = requireLayoutData().analytics.name,
            spacingDecoration = spacingDecoration
        ).apply {
            init()
        }

        // Without a search config the toolbar icons are left unchanged.
        requireLayoutData().search?.let { searchLayoutData ->
            val context = requireContext()
            val icon = ContextCompat.getDrawable(context, R.drawable.ic_search)
            binding.locationlistToolbar.setIcons(
                leftIcon = null,
                rightIcon = icon,
                titleIconId = 0,
                titleIconAlignment = KibaToolbar.IconAlignment.RIGHT,
                keepStartTitlePadding = true,
                onRightIconClick = SearchClickListener(this, searchLayoutData)
            )
        }
        // Item collection is tied to the view's lifecycle owner rather than the fragment's, so it
        // stops when the view goes away.
        launchRepeatingJob(viewLifecycleOwner, kotlinx.coroutines.Dispatchers.Main) {
            collectLocationItems()
        }
        launchLifecycleJob(viewLifecycleOwner) {
            // collectLatest scrolls to the top on each filter emission, so the newly filtered
            // results are shown from their first item.
            viewModel.filterFlow.flowOn(k0_2.b).collectLatest {
                binding.locationlistRvList.scrollToPosition(0)
            }
        }

        binding.locationlistRvList.apply {
            setBackgroundColor(ColorResolver.colors.backgroundScreen())
            addItemDecoration(
                FooterAwareDecoration(
                    spacingDecoration,
                )
            )
            adapter = listAdapter
        }
    }

    // endregion

    // region Utils

    internal val viewModel by argsViewModel<LocationListViewModel> {
        // The factory arguments are the DEFAULT mode plus the initial filter map. They are
        // evaluated only when the view model is first created.
        listOf(FilteringHandler.Mode.DEFAULT, initialFilteringInfos())
    }

    override val binding: LocationlistFragmentBinding by viewBinding(LocationlistFragmentBinding::inflate)

    // The restored filtering takes precedence over the one from the layout data.
    private fun initialFilteringInfos(): Map<FilteringHandler.Mode, FilteringInfo> {
        // If the restored filter is A and the layout filter is B, the result is {DEFAULT: A}. If
        // both are null, the map is empty.
        val filteringInfos = mutableMapOf<FilteringHandler.Mode, FilteringInfo>()
        (filteringInfo ?: requireLayoutData().filteringInfo)?.let {
            filteringInfos[FilteringHandler.Mode.DEFAULT] = it
        }
        return filteringInfos
    }

    override fun getRedirectionHash(): RedirectionHash {
        return requireLayoutData().redirectionHash
    }

    override fun createPresenter(): NavigationPresenter {
        return ToolbarPresenter(
            view = this,
            toolbar = binding.locationlistToolbar,
            theme = ToolbarColors(ColorResolver.colors),
            navigationIcon = NavigationIconStyle(NavigationIcons.standard),
            title = stringsProvider.translateOrDefault(
                requireLayoutData().title.orEmpty(),
                stringsProvider.translate("maps.locations_list.title")
            )
        )
    }

    override val statusBarColors: DefaultColors.StatusBar
        get() =
            ColorResolver.colors.statusBar()

    override fun decodeLayoutData(data: String): LocationListLayoutData {
        return Codec.Companion.decodeFromString(data)
    }

    private fun onLocationTap(item: LocationListItem.LocationItem) {
        // Used when the configured detail route resolves to null.
        val defaultRoute = FeatureInfo(LocationDetailFeature.FEATURE_KEY)
        val routeExtra = get<FeatureInfoResolver>()
            .featureInfo(requireLayoutData().detailRoute, null)
            ?: defaultRoute

        // Only the location detail route gets params, built from the tapped item's id and this
        // screen's analytics name, with onboarding copied over. Any other route is pushed as it
        // was resolved, without the item id.
        val destinationRoute = if (routeExtra.key == LocationDetailFeature.FEATURE_KEY) {
            FeatureInfo(
                key = routeExtra.key,
                params = Codec.Codecs.toJsonElement(LocationDetailData(
                    locationId = item.id,
                    analytics = LocationDetailData.Analytics(
                        screenName = requireLayoutData().analytics.name
                    )
                )),
                onboarding = routeExtra.onboarding
            )
        } else {
            routeExtra
        }
        // This fragment is passed as the origin of the push.
        navigator.push(
            route = Route.Push(destinationRoute),
            origin = this
        )
    }

    private companion object {
        /**
         * The same bundle key is read in onCreate and written in onSaveInstanceState.
         */
        const val SAVED_FILTERING_KEY: String = "SAVED_FILTERING_KEY"
    }
}
