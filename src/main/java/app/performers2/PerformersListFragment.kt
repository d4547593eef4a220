/*
 * Shows a list of performers with an optional filtering bar, favorites toggle, search action and
 * empty page, all driven by layout data decoded from a string. The view model is built by the
 * dependency factory from arguments taken from the last saved filtering, so onCreate has to decode
 * that state before the view model is first read. onViewCreated collects the view model's list
 * flow into the adapter. It sets up the filtering bar once, re-renders it for every list, and
 * scrolls to the top whenever the filtered flow emits. On save, the handler's mode and filtering
 * are encoded into the bundle for the next creation.
 */
package app.performers2

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import colors.TextColors
import colors.ToolbarColors
import com.allevan.event.common.FavoriteIcons
import com.allevan.event.performers.PerformersListLayoutData
import com.allevan.event.performers.viewmodel.PerformersListViewModel
import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.ui.viewBinding
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar
import com.allevan.newyorkcomiccon.R
import common.applyTextStyle
import app.utils.localize
import app.utils.applyToService as logAnalytics
import common.resolveColor
import core.di
import core.get
import di.inject
import databinding.PerformersListFragmentBinding
import dialogs.DialogBuilder
import serialization.codec.decodeFromString
import serialization.codec.SerializationUtils
import serialization.codec.Codec
import filtering.FilteringBarItem.Button.Primary as FilteringBarButtonA
import filtering.FilteringBarItem.Button.Secondary as FilteringBarButtonB
import typography.Typography.Style as TextStyle
import typography.ToolbarFonts
import ui.fragment.BaseFragment
import ui.fragment.layoutData
import fragments.launchRepeatingJob
import images.loadImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import app.localization.Translator
import toolbar.NavigationPresenter
import navigation.toolbar.ToolbarPresenter
import screens.Screen
import screens.create
import theme.Theme
import toolbar.ToolbarHost
import analytics.screen.ScreenViewAnalytics
import typography.Typography
import ui.DecoratorInfos
import ui.FooterAwareDecoration
import ui.ViewModelFactory
import theme.text
import theme.candidates
import theme.background
import theme.separator
import theme.filteringBar
import com.allevan.lorroren.ui.views.navigationcontrols.setAction

class PerformersListFragment : BaseFragment<PerformersListLayoutData>, ToolbarHost {
    constructor() : super(null)

    constructor(data: PerformersListLayoutData) : super(data)

    private lateinit var listAdapter: PerformersListAdapter
    /**
     * Created lazily on first access, and the factory receives savedFilteringArgs() at that
     * moment. Any read before onCreate has set savedFiltering would build the view model with
     * default filtering and no saved state.
     */
    internal val viewModel by viewModels<PerformersListViewModel> {
        get<ViewModelFactory>(parameters = { savedFilteringArgs() })
    }

    private val contentServiceLazy = inject<DialogBuilder>()

    private val stringsLazy = inject<Translator>()

    override val binding: PerformersListFragmentBinding by viewBinding(PerformersListFragmentBinding::inflate)

    /**
     * Lazy, so the theme is read only when the view is first set up. The same instance feeds both
     * the adapter and the recycler view's footer-aware decoration, so both draw separators in the
     * same resolved color.
     */
    private val separatorDecoration by lazy {
        val textColors = Theme.colors.text
        DecoratorInfos(
            di.resolveColor(textColors.candidates("separator"), TextColors.defaults().list.separator),
            false,
            null,
        )
    }

    /** Saved state of the performers list being displayed. Used to re-filter after configuration changes. */
    private var savedFiltering: PerformersListViewModel.SavedFiltering? = null

    /**
     * Builds the factory parameters: the starting mode, then a map from each mode to its
     * filtering. With layout filtering for DEFAULT and MY_FAVORITES plus a saved MY_FAVORITES
     * state, the result is [MY_FAVORITES, {DEFAULT: layout, MY_FAVORITES: saved}], because the
     * saved entry is put last and replaces the layout one.
     */
    private fun savedFilteringArgs(): List<Any?> {
        val savedFiltering = savedFiltering
        val filteringParam = savedFiltering?.mode ?: FilteringHandler.Mode.DEFAULT

        return listOf(
            filteringParam,
            mutableMapOf<FilteringHandler.Mode, FilteringInfo>().apply {
                // A mode with no configured filtering is left out of the map rather than mapped to
                // null.
                layoutData.filtering?.let { put(FilteringHandler.Mode.DEFAULT, it) }
                layoutData.favoriteConfig?.filtering?.let { put(FilteringHandler.Mode.MY_FAVORITES, it) }

                savedFiltering?.let {
                    put(it.mode, it.filteringInfo)
                }
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null on a fresh start, and also when the previous save held no filtering info, since
        // onSaveInstanceState then writes nothing under the key.
        savedFiltering =
            savedInstanceState?.getString(SAVED_FILTERING_KEY)?.let { Codec.Companion.decodeFromString<PerformersListViewModel.SavedFiltering>(it) }

        // Force init viewModel with right params
        viewModel
    }

    override val redirectionHash: RedirectionHash
        get() = layoutData.redirectionHash

    override fun onResume() {
        super.onResume()

        val screenName = layoutData.analytics.screenName
        // Runs on every resume, not only the first, so coming back to the screen reports another
        // screen view under the layout's analytics name.
        di.logAnalytics(
            ScreenViewAnalytics(
                Screen.create(screenName, "performers_list"),
                emptyMap(),
            )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saved only when the handler holds filtering info; the mode is not kept on its own, so
        // null filtering info drops the mode as well.
        val savedFiltering = viewModel.handler.filteringInfo?.let {
            PerformersListViewModel.SavedFiltering(
                mode = viewModel.handler.mode,
                filteringInfo = it,
            )
        }

        // onCreate reads this key with getString and decodes it, so both sides must agree on the
        // encoding.
        savedFiltering?.let { SerializationUtils.putEncodable(outState, SAVED_FILTERING_KEY, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The search action is added only when the layout configures search, and its click
        // listener gets the fragment together with that configuration.
        layoutData.search?.let { search ->
            val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_search)
            binding.performerListToolbar.setAction(
                null,
                icon,
                0,
                KibaToolbar.Side.RIGHT,
                false,
                SearchClickListener(this, search),
            )
        }

        val fragmentName = layoutData.analytics.screenName
        val showFavorites = layoutData.showFavorites
        // Null when favorites editing is not configured, in which case the adapter receives no
        // icons.
        val icons = layoutData.favoritesEditing?.let {
            FavoriteIcons(
                activateIcon = it.add.icon,
                activateDescription = it.add.accessibilityLabel,
                deactivateIcon = it.remove.icon,
                deactivateDescription = it.remove.accessibilityLabel,
            )
        }

        // The render lambda opens the layout's performer target through the dialog builder. It
        // passes the tapped performer's id wrapped in double quotes, so an id of 42 is sent as the
        // text "42" with the quote marks included.
        listAdapter = PerformersListAdapter(
            fragment = this,
            source = fragmentName,
            showFavorites = showFavorites,
            favoritesIcons = icons,
            decoratorInfos = separatorDecoration,
            initialFavorites = viewModel.favorites,
            renderLambda = { performer ->
                contentServiceLazy.value.open(
                    target = layoutData.performerId,
                    referrer = this,
                    extraData = mapOf("performerId" to "\"${performer.id}\"")
                )
            }
        )

        listAdapter.submit()
        binding.root.setBackgroundColor(Theme.colors.background())

        with(binding.performerListRecyclerView) {
            adapter = listAdapter
            // With no item animator, list updates replace rows without change animations.
            itemAnimator = null
            addItemDecoration(FooterAwareDecoration(separatorDecoration))
        }

        viewLifecycleOwner.launchRepeatingJob {
            // collectLatest cancels the work for an older list when a newer one arrives, so the
            // empty page and filtering bar are set up for the latest list.
            viewModel.listItems(layoutData.widgets)
                .flowOn(Dispatchers.Default)
                .collectLatest { performers ->
                    listAdapter.submitList(performers)

                    val isEmpty = performers.isEmpty()
                    // The empty page exists only when the favorites config defines one; without it
                    // an empty list shows no placeholder. Image, texts, colors and styles are
                    // reapplied on every emission, and only the group's visibility depends on
                    // emptiness.
                    layoutData.favoriteConfig?.emptyPage?.let { emptyPage ->
                        val textColors = Theme.colors.text
                        val textStyles = Typography.fonts.textStyles
                        val emptyView = binding.performerListEmptyView
                        val emptyImage = binding.performerListEmptyViewImage
                        val titleText = binding.performerListEmptyViewTitle
                        val subTitleText = binding.performerListEmptyViewSubtitle

                        emptyView.isVisible = isEmpty

                        emptyImage.loadImage(emptyPage.image, viewLifecycleOwner.lifecycleScope, true)
                        titleText.text = stringsLazy.value.localize(emptyPage.title)

                        titleText.setTextColor(
                            di.resolveColor(textColors.candidates("title"), TextColors.defaults().page.title)
                        )

                        titleText.applyTextStyle(
                            textStyles.style("title", TextStyle.titleL)
                        )

                        subTitleText.text = stringsLazy.value.localize(emptyPage.subtitle)

                        subTitleText.setTextColor(
                            di.resolveColor(textColors.candidates("subtitle"), TextColors.defaults().page.subtitle)
                        )

                        subTitleText.applyTextStyle(
                            textStyles.style("subtitle", TextStyle.bodyM)
                        )
                    }

                    val filteringView = binding.performerListFilteringBar
                    // The setup below runs only while the bar reports it is not displayed. The
                    // render call at the end of the block runs for every list either way.
                    if (!filteringView.isDisplayed) {
                        val colors = Theme.colors.filteringBar
                        // With the toolbar's elevation at zero it casts no shadow, and the two
                        // border views, colored with the bar's separator color, mark the bar's
                        // edges.
                        binding.performerListToolbar.elevation = 0f
                        binding.performerListFilteringBarBorderTop.apply {
                            isVisible = true
                            setBackgroundColor(colors.separator())
                        }
                        binding.performerListFilteringBarBorderBottom.apply {
                            isVisible = true
                            setBackgroundColor(colors.separator())
                        }
                        filteringView.apply {
                            isVisible = true
                            initTheme(
                                colors,
                                Typography.fonts.filteringBar,
                                false,
                                viewLifecycleOwner.lifecycleScope,
                            )

                            layoutData.favoriteConfig?.let { favoriteConfig ->
                                favoriteConfig.filteringButton?.let {
                                    // Button A is the selected variant. It starts selected when
                                    // the handler already holds filtering in MY_FAVORITES mode, or
                                    // when the config asks for activation on load. Without
                                    // filtering info the let yields null, so the comparison with
                                    // true is false.
                                    initToggleFilteringButton(
                                        buttonA = FilteringBarButtonA(
                                            it.selected.icon,
                                            it.selected.title,
                                            it.selected.accessibilityLabel
                                        ),
                                        buttonB = FilteringBarButtonB(
                                            it.unselected.icon,
                                            it.unselected.title,
                                            it.unselected.accessibilityLabel
                                        ),
                                        isButtonASelected = viewModel.handler.filteringInfo?.let {
                                            viewModel.handler.mode == FilteringHandler.Mode.MY_FAVORITES
                                        } == true || favoriteConfig.activeOnLoad,
                                        onButtonClick = FilteringButtonClickListener(this@PerformersListFragment)
                                    )
                                }
                            }
                        }
                    }

                    // The bar's content is rebuilt from the view model for every list emission,
                    // after any first-time setup above.
                    filteringView.render(viewModel.createFilteringView(this@PerformersListFragment, fragmentName))
                }
        }

        viewLifecycleOwner.launchRepeatingJob {
            viewModel.filteredFlow
                .flowOn(Dispatchers.Default)
                .collectLatest {
                    // Every emission of the filtered flow sends the list back to its first row,
                    // whatever the emitted value is.
                    binding.performerListRecyclerView.scrollToPosition(0)
                }
        }

        savedFiltering?.let {
            // Restores the saved mode on the handler after both collectors are launched.
            // MY_FAVORITES is kept, and any other saved mode falls back to DEFAULT.
            viewModel.handler.mode = when {
                it.mode == FilteringHandler.Mode.MY_FAVORITES -> FilteringHandler.Mode.MY_FAVORITES
                else -> FilteringHandler.Mode.DEFAULT
            }
        }
    }

    override fun createToolbarConfig(): ToolbarPresenter {
        return NavigationPresenter(
            fragment = this,
            toolbar = binding.performerListToolbar,
            screenColors = ToolbarColors(Theme.colors),
            fonts = ToolbarFonts(Typography.fonts),
            title = stringsLazy.value.localize(layoutData.title ?: "event.performers.title")
        )
    }

    override fun getStatusBarColors(): DefaultColors.StatusBar {
        // A status bar set in the layout data takes precedence over the theme's status bar colors.
        return layoutData.statusBar ?: Theme.colors.statusBar()
    }

    override fun parseLayoutData(content: String): PerformersListLayoutData {
        // The target type comes from the return type, so the content must decode as
        // PerformersListLayoutData.
        return Codec.Companion.decodeFromString(content)
    }

    private companion object {
        /**
         * Bundle key shared by onSaveInstanceState for writing and onCreate for reading.
         */
        const val SAVED_FILTERING_KEY = "SAVED_FILTERING_KEY"
    }
}
