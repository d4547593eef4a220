/*
 * Displays a list of activities described by layout data, with an optional search button, a
 * favorites toggle in a filtering bar, an empty-page view, and a filtering mode that survives
 * recreation. onCreate decodes any saved filtering from the bundle before it first touches the
 * view model, because the view model factory reads that value. onViewCreated builds the adapter
 * and starts two view-lifecycle collectors. The first submits each item list, refreshes the empty
 * page and sets up the filtering bar. The second scrolls to the top whenever filtering changes.
 * onSaveInstanceState writes the handler's current mode and filtering back under the same key.
 */
package activitylist

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import analytics.screen.ScreenViewAnalytics
import colors.ColorNode
import colors.ToolbarColors
import com.allevan.event.activity.ActivitiesListLayoutData
import com.allevan.event.activity.viewmodel.ActivitiesListViewModel
import com.allevan.event.common.FavoriteIcons
import com.allevan.event.databinding.ActivitylistFragmentBinding
import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.ui.viewBinding
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar
import com.allevan.newyorkcomiccon.R
import app.utils.applyToService
import screens.Screen.Companion.named
import common.resolveColor
import common.setTypography
import di.dependencies
import di.inject
import di.injectViewModel
import serialization.codec.Codec
import serialization.codec.decodeFromString
import serialization.codec.SerializationUtils
import filtering.FilteringBarItem
import fonts.Fonts
import images.loadImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import layout.LayoutFragmentBase
import ui.fragment.launchRepeatingJob
import app.localization.Translator
import dialogs.DialogBuilder as FavoritesResolver
import redirection.LayoutFragmentContract
import screens.Screen
import theme.Theme
import theme.content
import theme.filteringBar
import theme.borderColor
import theme.backgroundColor
import navigation.toolbar.NavigationPresenter
import navigation.toolbar.ToolbarPresenter as ToolbarNavigationPresenter
import typography.ToolbarFonts
import typography.Typography
import ui.DecoratorInfos
import ui.FooterAwareDecoration
import activitylist.SearchClickHandler as SearchClickListener
import activitylist.FavoritesFilterHandler as FilteringButtonListener
import com.allevan.lorroren.ui.views.navigationcontrols.setRightButton

class ActivitiesListFragment : LayoutFragmentBase<ActivitiesListLayoutData, ActivitylistFragmentBinding>,
    LayoutFragmentContract {

    constructor() : super(null)

    constructor(layoutData: ActivitiesListLayoutData) : super(layoutData)

    // region Lazy
    private val stringsLazy: Lazy<Translator> = inject()

    /**
     * Item clicks call send on it with the details layout and the clicked activity id.
     */
    @JvmField internal val favoritesLazy: Lazy<FavoritesResolver> = inject()
    // endregion


    // region Accessors
    // The factory receives the initial filtering mode and the filtering available for each mode
    val viewModel: ActivitiesListViewModel by injectViewModel {
        // The factory gets a two-element list: the starting mode, then a mode-to-filtering map.
        // The map is a LinkedHashMap, so a later put for the same mode replaces the earlier value.
        // For example, with layout filtering A and a saved DEFAULT filtering B, the map ends up as
        // DEFAULT→B.
        listOf(
            savedFiltering?.mode ?: FilteringHandler.Mode.DEFAULT,
            linkedMapOf<FilteringHandler.Mode, FilteringInfo>().apply {
                layoutData.filtering?.let { put(FilteringHandler.Mode.DEFAULT, it) }
                layoutData.favorites?.filtering?.let { put(FilteringHandler.Mode.MY_FAVORITES, it) }
                // Runs last, so a restored filtering overrides the layout's filtering for its
                // mode. Any other mode's entry is kept.
                savedFiltering?.let { put(it.mode, it.filteringInfo) }
            }
        )
    }

    override val binding: ActivitylistFragmentBinding by viewBinding(ActivitylistFragmentBinding::inflate)

    /**
     * Separator colour comes from the theme, falling back to the default primary separator. The
     * list adapter and the FooterAwareDecoration both read decorator.value, so they share one
     * instance.
     */
    private val decorator = lazy {
        DecoratorInfos(
            dependencies().resolveColor(
                Theme.colors.keyPath("separator"),
                ColorNode.defaults().separators.primary
            ),
            false,
            24
        )
    }
    // endregion


    // region Data
    private lateinit var listAdapter: FavoritesAdapter

    /**
     * Stays null on first creation or when nothing was saved. It must be assigned before the view
     * model is first accessed, because the factory reads it only then.
     */
    private var savedFiltering: ActivitiesListViewModel.SavedFiltering? = null
    // endregion


    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing key gives null here, so decoding is skipped and the view model starts in
        // DEFAULT mode with only the layout filterings.
        savedFiltering = savedInstanceState?.getString(SAVED_FILTERING_KEY)?.let {
            Codec.Companion.decodeFromString<ActivitiesListViewModel.SavedFiltering?>(it)
        }

        // Instantiate the view model
        viewModel
    }

    override fun onResume() {
        super.onResume()

        // Fires on every resume, so returning to this screen reports another screen view.
        dependencies().applyToService(
            ScreenViewAnalytics(Screen.named(layoutData.tracking.screenName, "activities_list"), emptyMap())
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val handler = viewModel.filteringHandler
        // Nothing is written when the handler has no filteringInfo. The next onCreate then finds
        // no key and savedFiltering stays null.
        val filtering = handler.filteringInfo?.let { ActivitiesListViewModel.SavedFiltering(handler.mode, it) }
        filtering?.let { SerializationUtils.putEncodable(outState, SAVED_FILTERING_KEY, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up search, if needed
        layoutData.search?.let { searchOptions ->
            val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_search)
            // Added only when the layout data carries search options. The click handler receives
            // this fragment and those options.
            binding.activityListToolbar.setRightButton(
                null,
                icon,
                0,
                KibaToolbar.Side.RIGHT,
                false,
                SearchClickListener(this, searchOptions)
            )
        }

        // Init list
        listAdapter = FavoritesAdapter(
            this,
            layoutData.tracking.screenName,
            layoutData.favoritesEnabled,
            layoutData.favoritesEditing?.let { FavoriteIcons(
                it.inactive.icon,
                it.inactive.accessibilityLabel,
                it.active.icon,
                it.active.accessibilityLabel
            ) },
            decorator.value,
            viewModel.favoritesFlow
        ) { activityItem ->
            favoritesLazy.value.send(
                layoutData.detailsLayout, this,
                mapOf("activityId" to activityItem.itemId.toString())
            )
        }
        listAdapter.submit()

        binding.root.setBackgroundColor(Theme.colors.backgroundColor())
        binding.activityListRecyclerView.apply {
            adapter = listAdapter
            // Without an animator, lists replaced by submitList appear directly instead of
            // animating item changes.
            itemAnimator = null
            addItemDecoration(FooterAwareDecoration(decorator.value))
        }

        // Filtering contents
        launchRepeatingJob(viewLifecycleOwner)
        {
            // Each emission is a complete list that replaces the adapter contents. flowOn moves
            // only the upstream work to Dispatchers.Default, while collection stays in the
            // launching context.
            viewModel.itemsFlow(layoutData.widgets)
                .flowOn(Dispatchers.Default)
                .collect {
                    listAdapter.submitList(it)
                    val isEmpty = it.isEmpty()

                    // The empty page is reconfigured only when the favorites config has an
                    // emptyPage. Without one, this code never changes the empty view's visibility.
                    layoutData.favorites?.emptyPage?.let { textInfos ->
                        binding.apply {
                            val (backgroundColors, typographies) = Theme.colors.content to Fonts.current.content

                            activityListEmptyView.isVisible = isEmpty

                            // Loading is bound to the view lifecycle scope, so it is cancelled
                            // along with the view.
                            activityListEmptyViewImage.loadImage(
                                textInfos.backgroundImage,
                                viewLifecycleOwner.lifecycleScope,
                                true
                            )

                            // Title and subtitle are translated, then coloured and styled from the
                            // theme's content node, falling back to the default title/subtitle
                            // colours and the titleL/bodyM styles.
                            activityListEmptyViewTitle.text = stringsLazy.value.translate(textInfos.title)
                            activityListEmptyViewTitle.setTextColor(dependencies().resolveColor(
                                backgroundColors.keyPath("title"),
                                ColorNode.defaults().text.title
                            ))
                            activityListEmptyViewTitle.setTypography(
                                typographies.style("title", Typography.Style.titleL)
                            )

                            activityListEmptyViewSubtitle.text = stringsLazy.value.translate(textInfos.subtitle)
                            activityListEmptyViewSubtitle.setTextColor(dependencies().resolveColor(
                                backgroundColors.keyPath("subtitle"),
                                ColorNode.defaults().text.subtitle
                            ))
                            activityListEmptyViewSubtitle.setTypography(
                                typographies.style("subtitle", Typography.Style.bodyM)
                            )
                        }
                    }

                    binding.activityListFilteringBar.apply {
                        // The styling and favorites button are applied only while isSetUp is
                        // false. setFilteringView below runs on every emission.
                        if (!isSetUp) {
                            val theme = Theme.colors.filteringBar

                            // Removes the toolbar shadow; the two borders made visible below
                            // outline the filtering bar instead.
                            binding.activityListToolbar.elevation = 0f
                            binding.activityListFilteringBarBorderTop.apply {
                                isVisible = true
                                setBackgroundColor(theme.borderColor())
                            }
                            binding.activityListFilteringBarBorderBottom.apply {
                                isVisible = true
                                setBackgroundColor(theme.borderColor())
                            }
                            isVisible = true
                            applyStyle(theme, Fonts.current.filteringBar, false, viewLifecycleOwner.lifecycleScope)

                            layoutData.favorites?.let { favorites ->
                                favorites.filteringButton?.let { baseTypes ->
                                    val primaryButton = baseTypes.primary.run {
                                        // The primary and secondary buttons are built from the
                                        // same three fields of their config: icon, title and
                                        // accessibility label.
                                        FilteringBarItem.Button.Primary(icon, title, accessibilityLabel)
                                    }
                                    val secondaryButton = baseTypes.secondary.run {
                                        FilteringBarItem.Button.Secondary(icon, title, accessibilityLabel)
                                    }

                                    val handler = viewModel.filteringHandler
                                    val currentFiltering = handler.filteringInfo?.let {
                                        ActivitiesListViewModel.SavedFiltering(handler.mode, it)
                                    }
                                    // True when the handler is currently in MY_FAVORITES mode or
                                    // the config selects favorites by default. For example, with
                                    // DEFAULT mode and selectedByDefault true it is still true.
                                    // With no filteringInfo, only selectedByDefault decides.
                                    val favoritesVisible =
                                        currentFiltering?.mode == FilteringHandler.Mode.MY_FAVORITES ||
                                            favorites.selectedByDefault

                                    setFavoritesButton(
                                        favoritesVisible,
                                        primaryButton,
                                        secondaryButton,
                                        FilteringButtonListener(this@ActivitiesListFragment)
                                    )
                                }
                            }
                        }
                        // The filtering view is recreated on each emission from the handler's
                        // current state, so it tracks mode changes.
                        setFilteringView(
                            viewModel.filteringHandler.createFilteringView(
                                this@ActivitiesListFragment,
                                layoutData.tracking.screenName
                            )
                        )
                    }
                }
        }
        launchRepeatingJob(viewLifecycleOwner)
        {
            viewModel.filteringFlow
                .flowOn(Dispatchers.Default)
                .collect {
                    // Each filtering change returns the list to its first item, so a new result
                    // set is not shown from the old scroll offset.
                    binding.activityListRecyclerView.scrollToPosition(0)
                }
        }

        savedFiltering?.let {
            // Restores the mode after both collectors are launched. Any saved mode other than
            // MY_FAVORITES is reset to DEFAULT.
            viewModel.filteringHandler.setMode(
                if (it.mode == FilteringHandler.Mode.MY_FAVORITES) {
                    FilteringHandler.Mode.MY_FAVORITES
                } else {
                    FilteringHandler.Mode.DEFAULT
                }
            )
        }
    }
    // endregion


    // region LayoutFragment
    override val redirectionHash: RedirectionHash get() = layoutData.redirectionHash

    /**
     * The toolbar title is the layout's title, or the key "event.activities.title" when none is
     * set, and either one goes through the translator.
     */
    override fun createPresenter(): NavigationPresenter = ToolbarNavigationPresenter(
        this,
        binding.activityListToolbar,
        ToolbarColors(Theme.colors),
        ToolbarFonts(Fonts.current),
        stringsLazy.value.translate(layoutData.title ?: "event.activities.title")
    )

    override fun getStatusBarColors(): DefaultColors.StatusBar = Theme.colors.statusBar()

    /**
     * Turns the serialized layout string into ActivitiesListLayoutData.
     */
    override fun parseLayoutData(data: String): ActivitiesListLayoutData =
        Codec.Companion.decodeFromString<ActivitiesListLayoutData>(data)
    // endregion


    // region Companion
    companion object {
        // Bundle key that onCreate reads and onSaveInstanceState writes, so both must use this
        // same constant.
        private const val SAVED_FILTERING_KEY = "SAVED_FILTERING_KEY"
    }
    // endregion
}
