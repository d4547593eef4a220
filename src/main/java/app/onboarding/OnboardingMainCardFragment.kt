/*
 * Renders one onboarding page from MainActionCardData: a card, title, description, image and up to
 * two buttons, coloured and styled from the current theme and typography with ThemeConfig defaults
 * as fallbacks. The page's place in the sequence arrives through onSequenceUpdated and is read
 * once in onViewCreated to draw page dots when there are several pages. Button clicks are
 * debounced and go to handleActionClick. That method either runs the button's action in the
 * fragment's lifecycle scope or, when there is no action, tells a parent SelectionListener. Page
 * data is given as an object or decoded from a string by loadPageData.
 */
package app.onboarding

import analytics.screen.ScreenViewAnalytics
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import geomap.services
import images.load
import app.recipe2.ThemeConfig
import app.recipe2.ThemeManager
import app.recipe2.ThemeSource
import app.recipe2.accent
import app.recipe2.background
import app.recipe2.shadow
import app.recipe2.text
import app.typography.resolve
import app.typography.TypographyManager
import app.typography.fonts.TextStyle.TextStyleKeys
import app.typography.fonts.TypographyLookup
import app.utils.localize
import app.utils.resolveColor
import app.utils.setButtonTextStyle
import app.utils.setTextStyle
import app.utils.translator
import com.allevan.lorroren.databinding.OnboardingMainCardFragmentBinding
import com.allevan.lorroren.onboarding.OnboardingSequence
import com.allevan.lorroren.onboarding.maincard.MainActionCardData
import com.allevan.lorroren.onboarding.maincard.MainActionCardDataActionButton
import com.allevan.lorroren.ui.viewBinding
import com.allevan.lorroren.ui.views.DotsIndicatorView
import com.allevan.newyorkcomiccon.R
import kotlinx.coroutines.launch
import navigation.toolbar.NavigationPresenter
import onboarding.OnboardingPageFragment
import onboarding2.OnboardingSequenceListener
import serialization.codec.Codec
import serialization.codec.decodeFromString
import ui.UiUtils
import ui.view.setDebouncedClickListener

/**
 * Onboarding page showing a main action card: a title, a description, an image and up to two
 * action buttons.
 */
class OnboardingMainCardFragment(
    data: MainActionCardData?,
    json: String?
) : OnboardingPageFragment<MainActionCardData>(data, json), OnboardingSequenceListener {

    /**
     * Delegates with both data and JSON null, giving the fragment a no-argument constructor.
     */
    constructor() : this(null, null)

    /**
     * Read through getLayoutRes, which the binding delegate uses to inflate the page.
     */
    private val layoutId: Int by lazy {
        R.layout.onboarding_main_card_fragment
    }
    /**
     * Inflates the layout without a parent and without attaching it, then binds it.
     */
    private val binding by viewBinding<OnboardingMainCardFragmentBinding> {
        OnboardingMainCardFragmentBinding.bind(it.inflate(getLayoutRes(), null, false))
    }
    /**
     * The getter is exposed to the JVM as pageWindowFlags and always yields 0.
     */
    @get:JvmName("pageWindowFlags")
    private val windowFlags: Int by lazy {
        0
    }

    /**
     * Position of this page in the onboarding sequence, updated through [onSequenceUpdated]
     */
    private var sequence: OnboardingSequence = OnboardingSequence()

    /**
     * Screen view analytics reported for this page
     */
    private val analytics: ScreenViewAnalytics by lazy {
        // Built once, on first access through createPageConfig.
        createScreenAnalytics()
    }

    /**
     * Represents the ViewBinding for the layout [R.layout.onboarding_main_card_fragment]
     */
    override fun createViewBinding() = binding

    /**
     * Every style is applied here, once per view creation, from the theme and typography current
     * at that moment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context
        val themeSet = ThemeManager.themeSet
        val binding = createViewBinding()

        // Colours follow one pattern throughout: a theme override looked up by a style key, with a
        // ThemeConfig default passed for resolveColor to fall back on.
        binding.onboardingMainCardContainer.backgroundTintList = ColorStateList.valueOf(
            services().resolveColor(
                themeSet.config.getOverrides(STYLE_BACKGROUND),
                default = ThemeConfig.defaults().background.primary
            )
        )
        UiUtils.setOutlineShadowColor(
            binding.onboardingMainCardContainer,
            services().resolveColor(
                themeSet.config.getOverrides(STYLE_SHADOW),
                default = ThemeConfig.defaults().shadow.secondary
            )
        )

        // The title and description in the data are translation keys, so they are localized before
        // display.
        val title = services().translator().localize(getData().title)
        binding.onboardingMainCardTitle.apply {
            text = title
            setTextColor(
                services().resolveColor(
                    themeSet.config.getOverrides(STYLE_TITLE),
                    default = ThemeConfig.defaults().text.primary
                )
            )
            setTextStyle(
                TypographyManager.styles.fonts.resolve(STYLE_TITLE, TextStyleKeys.titleXL)
            )
        }

        val text = services().translator().localize(getData().description)
        binding.onboardingMainCardDescription.apply {
            this.text = text
            setTextColor(
                services().resolveColor(
                    themeSet.config.getOverrides(STYLE_TEXT),
                    default = ThemeConfig.defaults().text.secondary
                )
            )
            setTextStyle(
                TypographyManager.styles.fonts.resolve(STYLE_TEXT, TextStyleKeys.bodyL)
            )
        }

        // Read once for styling; the click listener below reads the data again at click time.
        val actionButtonData = getData().primaryActionButton

        binding.onboardingMainCardPrimaryActionButton.apply {
            // The if expression both styles the button and yields its visibility, so a missing
            // primary button is GONE and left unstyled.
            visibility = if (actionButtonData != null) {
                this.text = services().translator().localize(actionButtonData.date)

                // The button's overrides come from the actionButton section, so its "background"
                // and "text" keys are separate from the card's own.
                this.setBackgroundColor(
                    services().resolveColor(
                        themeSet.config.actionButton.getOverrides(STYLE_BACKGROUND),
                        default = ThemeConfig.defaults().accent.primary
                    )
                )

                this.setTextColor(
                    services().resolveColor(
                        themeSet.config.actionButton.getOverrides(STYLE_TEXT),
                        default = ThemeConfig.defaults().text.onAccent
                    )
                )

                setButtonTextStyle(
                    TypographyManager.styles.fonts.resolve(STYLE_BUTTON, TextStyleKeys.headlineM)
                )

                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Uses the "skip" key for text colour, icon tint and font alike, rather than the "button"
        // key used by the primary button.
        binding.onboardingMainCardSecondaryActionButton.apply {
            val extraActionButtonData = getData().secondaryActionButton

            visibility = if (extraActionButtonData != null) {
                setTextColor(
                    services().resolveColor(
                        themeSet.config.getOverrides(STYLE_SKIP),
                        default = ThemeConfig.defaults().text.tertiary
                    )
                )

                setButtonTextStyle(
                    TypographyManager.styles.fonts.resolve(STYLE_SKIP, TextStyleKeys.headlineM)
                )

                this.text = services().translator().localize(extraActionButtonData.date)

                // mutate() lets the tint apply to this copy only, without changing other uses of
                // the same icon resource.
                ContextCompat.getDrawable(context, R.drawable.ic_skip)?.mutate()?.apply {
                    setTint(
                        services().resolveColor(
                            themeSet.config.getOverrides(STYLE_SKIP),
                            default = ThemeConfig.defaults().text.tertiary
                        )
                    )
                    // Places the tinted icon on the right side of the secondary button at its
                    // intrinsic size.
                    createViewBinding().onboardingMainCardSecondaryActionButton.let {
                        it.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            this,
                            null
                        )
                    }
                }

                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Loading runs in the fragment's lifecycle scope, so it stops when that lifecycle ends.
        createViewBinding().onboardingMainCardImageFullScreen.load(
            path = getData().image,
            scope = lifecycleScope
        )

        // sequence is only read here, so onSequenceUpdated must run before the view is created;
        // with one page, or none, no dots are drawn.
        if (sequence.numberOfPages > 1) {
            DotsIndicatorView.setup(
                createViewBinding().onboardingMainCardDotsIndicatorView,
                sequence.numberOfPages,
                sequence.currentPage,
                colorSelected = services().resolveColor(
                    themeSet.config.dotsIndicator.getOverrides(STYLE_SELECTED),
                    default = ThemeConfig.defaults().text.primary
                ),
                colorNormal = services().resolveColor(
                    themeSet.config.dotsIndicator.getOverrides(STYLE_NORMAL),
                    default = ThemeConfig.defaults().text.secondary
                ),
            )
        }

        createViewBinding().onboardingMainCardPrimaryActionButton.apply {
            // A second tap within 1000 ms of the first is ignored, which keeps an action from
            // being launched twice.
            setDebouncedClickListener(debounceMs = 1000) {
                handleActionClick(this@OnboardingMainCardFragment, getData().primaryActionButton?.action)
            }
        }

        createViewBinding().onboardingMainCardSecondaryActionButton.apply {
            setDebouncedClickListener(debounceMs = 1000) {
                handleActionClick(this@OnboardingMainCardFragment, getData().secondaryActionButton?.action)
            }
        }
    }

    /**
     * Style keys shared by the theme override lookups and the typography resolution.
     */
    companion object {
        private const val STYLE_TITLE = "title"
        private const val STYLE_TEXT = "text"
        private const val STYLE_BACKGROUND = "background"
        private const val STYLE_SHADOW = "shadow"
        private const val STYLE_SELECTED = "selected"
        private const val STYLE_NORMAL = "normal"
        private const val STYLE_SKIP = "skip"
        private const val STYLE_BUTTON = "button"

        /**
         * Runs the given action, or, when the button has no action, notifies the parent fragment
         * if it is an [OnboardingPageFragment.SelectionListener].
         */
        @JvmStatic
        fun handleActionClick(
            fragment: OnboardingMainCardFragment,
            action: MainActionCardDataActionButton.Action?
        ) {
            // The action runs in a coroutine tied to the fragment's lifecycle scope.
            if (action != null) {
                fragment.lifecycleScope.launch {
                    handleAction(
                        fragment = fragment,
                        actionButton = action,
                    )
                }
            } else {
                // Without a parent, or with a parent that is not a SelectionListener, a button
                // with no action does nothing.
                val parent = fragment.parentFragment
                val listener = parent as? OnboardingPageFragment.SelectionListener
                listener?.onSelectionChanged(
                    fragment.getLayoutId(),
                    true,
                )
            }
        }

    }

    /**
     * Used by the binding delegate, so it has to return a layout that matches
     * OnboardingMainCardFragmentBinding.
     */
    fun getLayoutRes(): Int = layoutId

    /**
     * The toolbar comes from this page's binding and is styled with the same theme set and
     * typography as the rest of the page.
     */
    override fun createToolbarController() = NavigationPresenter(
        fragment = this,
        toolbar = createViewBinding().onboardingToolbar,
        themeSource = ThemeSource(ThemeManager.themeSet),
        typographyLookup = TypographyLookup(TypographyManager.styles)
    )

    /**
     * Returns the lazy analytics, so createScreenAnalytics runs at most once.
     */
    override fun createPageConfig(): ScreenViewAnalytics = analytics

    /**
     * Decodes the page data from its serialized form.
     */
    override fun loadPageData(path: String): MainActionCardData = Codec.Companion.decodeFromString(path)

    /**
     * Only stored here; the dots reflect it when the view is next created.
     */
    override fun onSequenceUpdated(sequence: OnboardingSequence) {
        this.sequence = sequence
    }
}
