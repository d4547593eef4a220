/*
 * Shows a screen of widgets described by a layout record that is looked up from locally stored
 * layout data. The record is computed lazily on first read: the storage is fetched from the
 * service scope, wrapped in a store, and the matching map entry is taken. The view setup paints
 * the background, adds top-bar buttons and keeps the widget list collected while the fragment is
 * started. Each resume sends a screen-view event, the toolbar presenter is chosen from whether the
 * record has a header and a top bar, and incoming strings are decoded into a redirection hash with
 * the shared Json instance.
 */
package app.widgetcollection

import coroutines.CoroutineUtils
import coroutines.serviceScope
import coroutines.serializer
import injection.ParametersHolder
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import serialization.codec.Codec
import kotlinx.serialization.SerializationException
import app.utils.CoreUtils
import app.utils.InstanceUtils
import screens.Screen
import app.utils.ProjectSwitchingMapper
import app.injection.WidgetCollectionLayoutStore
import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.topbar.TopBarButton
import com.allevan.lorroren.ui.viewBinding
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar
import com.allevan.lorroren.widgets.WidgetCollectionLayoutData
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import kotlinx.serialization.json.Json
import app.install.StoreAdapter
import app.install.UrlSubstituter
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.recipe2.ThemeColors
import app.recipe2.ThemeHolder
import theme.TextConfig
import app.utils.ColorResolver
import analytics.screen.ScreenViewAnalytics
import tc.WidgetCollectionFragmentBinding
import redirection.LayoutFragmentContract as FragmentContract
import app.widget4.WidgetViewModel
import app.widget4.getWidgetsFor
import ui.ViewModelFactory
import logging.error
import ui.fragment.BaseFragment
import navigation.toolbar.NavigationButtonsPresenter
import navigation.toolbar.NavigationPresenter
import navigation.toolbar.ToolbarPresenter

class WidgetCollectionFragment : BaseFragment<RedirectionHash>,
    FragmentContract {

    /**
     * Android recreates fragments through a public no-argument constructor, so this one passes
     * null to the base class.
     */
    constructor() : super(null)

    constructor(hash: RedirectionHash) : super(hash)

    override val binding: WidgetCollectionFragmentBinding by viewBinding(WidgetCollectionFragmentBinding::inflate)

    override val redirectionHash: RedirectionHash
        get() = layoutData()

    // The service scope is taken when the fragment is built; the storage itself is resolved on first use.
    private val localStorageLazy: Lazy<UrlSubstituter> = CoroutineUtils.serviceScope().let { scope ->
        val parameters = arrayOf<Any?>()
        lazy {
            InstanceUtils.unwrap(
                scope.get(UrlSubstituter::class, "LayoutDataLocalStorage", ParametersHolder(*parameters))
            )
        }
    }

    /**
     * Computed once per fragment instance and then cached; the view setup, resume, widget loading
     * and toolbar choice all read this same record.
     */
    val layoutData: WidgetCollectionLayoutData by lazy {
        val localStorage = localStorageLazy.value
        val store = WidgetCollectionLayoutStore(StoreAdapter(ProjectSwitchingMapper.toAdapter(localStorage.projectContext)))
        // The stored value is cast unchecked to a map, and getValue throws NoSuchElementException
        // when no entry exists for the key.
        @Suppress("UNCHECKED_CAST") (store.data.getValue(store, WidgetCollectionLayoutStore.propertyDelegates[0]).get() as Map<RedirectionHash, WidgetCollectionLayoutData>).getValue(redirectionHash)
    }

    /**
     * The view model is scoped to this fragment and only created when loadWidgets first reads its
     * value.
     */
    private val viewModelLazy = viewModels<WidgetViewModel> { ViewModelFactory() }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to this screen from another one records a new screen
        // view with the fixed type "widget_collection".
        val scope = CoroutineUtils.serviceScope()
        val name = layoutData.analytics.screen
        val screen = Screen(name, "widget_collection")
        CoreUtils.applyToService(scope, ScreenViewAnalytics(screen, emptyMap()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The coroutine lives in the view lifecycle scope, but repeatOnLifecycle follows the
        // fragment's lifecycle. Collection starts at STARTED, is cancelled below it, and is
        // started again from scratch on each return.
        viewLifecycleOwner.lifecycleScope.launch {
            this@WidgetCollectionFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadWidgets()
            }
        }

        binding.root.background = ColorDrawable(ThemeHolder.defaultColors.backgroundColor())
        // With no top bar, no buttons are added here.
        layoutData.topBar?.apply {
            binding.backCloseButtonToolbar.apply {
                // index is the button's position within its own side's list. Image buttons are set
                // from a coroutine that is cancelled with the view, while text buttons are added
                // right away.
                rightButtons?.forEachIndexed { index, topBarButton ->
                    when (topBarButton) {
                        is TopBarButton.ImageButton -> viewLifecycleOwner.lifecycleScope.launch {
                            setRightImageButton(topBarButton, index, this@WidgetCollectionFragment)
                        }
                        is TopBarButton.TextButton -> addTextButton(
                            topBarButton,
                            KibaToolbar.Side.RIGHT,
                            index,
                            this@WidgetCollectionFragment
                        )
                    }
                }
                leftButtons?.forEachIndexed { index, topBarButton ->
                    when (topBarButton) {
                        is TopBarButton.ImageButton -> viewLifecycleOwner.lifecycleScope.launch {
                            setLeftImageButton(topBarButton, index, this@WidgetCollectionFragment)
                        }
                        is TopBarButton.TextButton -> addTextButton(
                            topBarButton,
                            KibaToolbar.Side.LEFT,
                            index,
                            this@WidgetCollectionFragment
                        )
                    }
                }
            }
        }
    }

    /**
     * Suspends inside collect until the widget flow ends or the enclosing lifecycle block is
     * cancelled. collect takes no action, so the flow runs only for the work that observeWidgets
     * attaches to it.
     */
    private suspend fun loadWidgets() {
        binding.widgetCollectionRecyclerView.apply {
            // A header item is passed only when the record has a header; otherwise null is passed.
            observeWidgets(
                layoutData.header?.let { WidgetCollectionView.HeaderItem(it) },
                viewModelLazy.value.getWidgetsFor(layoutData.widgets),
                this@WidgetCollectionFragment,
                layoutData.analytics.screen
            ).collect()
        }
    }

    override fun createToolbarConfig(): NavigationPresenter {
        // For example, a record with a header and no top bar gets the separate back and close
        // buttons. Any record with a top bar, or with no header, uses the toolbar presenter.
        return if (layoutData.header != null && layoutData.topBar == null) {
            binding.run {
                NavigationButtonsPresenter(
                    this@WidgetCollectionFragment,
                    navigateBackButton,
                    navigateCloseButton,
                    ThemeColors(ThemeHolder.defaultColors)
                )
            }
        } else {
            binding.backCloseButtonToolbar.let {
                ToolbarPresenter(
                    this@WidgetCollectionFragment,
                    it,
                    ThemeColors(ThemeHolder.defaultColors),
                    TextConfig()
                )
            }
        }
    }

    override fun getStatusBarColors(): DefaultColors.StatusBar = ThemeHolder.defaultColors.statusBar()

    override fun parseLayoutData(string: String): RedirectionHash {
        val json: Json = InstanceUtils.unwrap(
            CoroutineUtils.serviceScope().get(Json::class, Unit, ParametersHolder())
        )
        // A SerializationException is logged and then rethrown, so callers still see the decoding
        // failure.
        val decoded = try {
            // The serializer is looked up from the Json instance's serializers module for the
            // RedirectionHash type.
            json.decodeFromString(CoroutineUtils.serializer(json.serializersModule, typeOf<RedirectionHash>()), string)
        } catch (e: SerializationException) {
            CoroutineUtils.serviceScope().logger()
                .error("String decoding of ${Codec.Companion.javaClass} went wrong: ${e.message}")
            throw e
        }
        return decoded as RedirectionHash
    }
}
