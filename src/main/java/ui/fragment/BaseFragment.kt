package ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.allevan.lorroren.navigation.layout.RedirectionHash
import serialization.codec.Codec
import appearance.DarkModeHelper
import com.allevan.lorroren.color.DefaultColors
import geomap.subj
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.logMessage
import ui.UiUtils.applyNavigationBarColor
import ui.UiUtils.getShouldColorNavigationBar
import app.recipe2.ThemeConfig
import app.recipe2.ThemeHolder
import navigation.toolbar.NavigationPresenter
import app.utils.ColorResolver
import app.utils.CoreUtils
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import logging.log

/**
 * Base for app fragments. It applies the theme background, locale layout direction, navigation bar
 * colour and status bar style.
 */
abstract class BaseFragment<T : Codec<T>>(data: T?) : DialogFragment() {

    companion object {
        const val LAYOUT_DATA = "layoutData"
    }

    init {
        // Kept in the arguments, so a fragment the system re-creates (through the no-argument
        // constructor, with null) decodes the same layout data again.
        if (data != null) arguments = bundleOf(LAYOUT_DATA to data.encodeToString())
    }

    private val decoded: T by lazy { parseLayoutData(requireArguments().getString(LAYOUT_DATA)!!) }

    /** The screen's layout data, decoded from the arguments on first use. */
    fun layoutData(): T = decoded

    abstract val binding: ViewBinding

    abstract val redirectionHash: RedirectionHash

    /** Decodes the layout data that [LAYOUT_DATA] holds. */
    abstract fun parseLayoutData(content: String): T

    /**
     * This is resolved once, on first access, from the theme's "navigationBar" colour, falling
     * back to the default theme colour. Subclasses may override it.
     */
    open val navigationBarColor: Int by lazy {
        ColorResolver.resolve(
            subj,
            ThemeHolder.config.colorsFor("navigationBar"),
            ThemeConfig.defaults().colors.navigationBar,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subj.logger.logMessage("Fragment created: ${getFragmentTag(this)}")
    }

    /**
     * Falls back to the root of [binding] when the superclass created no view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Returns null when neither the superclass nor getViewBinding supplies a view. In that
        // case no layout direction is set.
        return (super.onCreateView(inflater, container, savedInstanceState)
            ?: binding.root)?.apply {
            layoutDirection = TextUtils.getLayoutDirectionFromLocale(subj.locale)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundColor(CoreUtils.resolveColor(ThemeConfig.defaults().colors.background))
        view.setOnTouchListener(BaseFragmentTouchListener())
        // Inside a bottom sheet with a dialog, the dialog's window is coloured. Otherwise the
        // activity window is used.
        if (getShouldColorNavigationBar(this)) {
            (parentFragment as? BottomSheetContainerFragment)?.dialog?.let { dialog ->
                applyNavigationBarColor(dialog.window, navigationBarColor)
            } ?: applyNavigationBarColor(activity?.window, navigationBarColor)
        }
        createToolbarConfig()?.bind()

        // Status bar update
        val statusBarStyle = getStatusBarColors() ?: ThemeConfig.defaults().statusBar

        activity?.window?.let { window ->
            val statusBarStyleForTheme = if (DarkModeHelper.isDarkMode()) {
                statusBarStyle.darkStyle
            } else {
                statusBarStyle.lightStyle
            }

            // The light-status-bar flag is OR-ed in or masked out, so other systemUiVisibility
            // flags are kept. Any other style leaves the window untouched.
            when (statusBarStyleForTheme) {
                DefaultColors.StatusBar.Style.DARK_CONTENT -> {
                    window.decorView.systemUiVisibility =
                        window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    window.statusBarColor = Color.WHITE
                }
                DefaultColors.StatusBar.Style.LIGHT_CONTENT -> {
                    window.decorView.systemUiVisibility =
                        window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    window.statusBarColor = Color.BLACK
                }
                else -> {}
            }
        }
    }

    open fun createToolbarConfig(): NavigationPresenter? = null

    /**
     *  Specify the status bar style for this fragment
     *  in case it differs from the one retrieved from [ThemeConfig.defaults].
     */
    open fun getStatusBarColors(): DefaultColors.StatusBar? = null
}

/** The fragment's layout data, as a property (a subclass may name its own layout data so). */
val <T : Codec<T>> BaseFragment<T>.layoutData: T get() = layoutData()

fun launchRepeatingJob(lifecycleOwner: LifecycleOwner, action: suspend CoroutineScope.() -> Unit) {
    launchRepeatingJob(
        lifecycleOwner = lifecycleOwner,
        coroutineContext = EmptyCoroutineContext,
        action = action,
    )
}

/**
 * Launch a job in the lifecycle scope of [lifecycleOwner] that runs [action]
 * each time the lifecycle reaches the started state.
 *
 * @param lifecycleOwner life cycle owner to be processed in
 * @param coroutineContext target coroutine context for the [action]
 * @param action block of action code
 * @return just launched job
 */
fun launchRepeatingJob(
    lifecycleOwner: LifecycleOwner,
    coroutineContext: CoroutineContext,
    action: suspend CoroutineScope.() -> Unit,
): Job = lifecycleOwner.lifecycleScope.launch(coroutineContext) {
    // Each time the lifecycle drops below STARTED, action is cancelled, and it restarts on the
    // next STARTED. The returned job ends only when the lifecycle scope ends.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, action)
}

/**
 * Walk the fragment tree down to the last child fragment,
 * waiting at each level until the fragment is visible.
 *
 * @param rootFragment root fragment
 * @return the deepest fragment found
 */
suspend fun findVisibleFragment(rootFragment: Fragment): Fragment {
    // The wait completes at once if the fragment is already visible. Otherwise it waits for the
    // attach callback.
    val isVisible = CompletableDeferred<Boolean>()
    if (rootFragment.isVisible) {
        isVisible.complete(true)
    }
    val attachListener = CoreUtils.createCallbackFragment(VisibilityCallback(isVisible))
    val fragmentManager = rootFragment.parentFragmentManager
    fragmentManager.addFragmentOnAttachListener(attachListener)
    try {
        isVisible.await()
    } finally {
        fragmentManager.removeFragmentOnAttachListener(attachListener)
    }
    val childFragments = rootFragment.childFragmentManager.fragments
    // A fragment with no children ends the walk. At each level, the last fragment in the list is
    // followed.
    if (childFragments.isEmpty()) return rootFragment
    return findVisibleFragment(childFragments.last())
}

/**
 * Ensure the [fragment] has a public empty constructor.
 *
 * @throws NoSuchMethodException if the fragment has no public empty constructor
 */
@Throws(NoSuchMethodException::class)
fun checkPublicConstructor(fragment: Fragment) {
    try {
        // getConstructor() throws NoSuchMethodException when there is no public no-arg
        // constructor. The exception is logged, then rethrown unchanged.
        fragment.javaClass.getConstructor()
    } catch (exception: Exception) {
        subj.logger.log(
            LogLevel.ERROR,
            "You forgot to define a public empty constructor for this Fragment. \n" +
                "Remember to mark it as deprecated.",
        )
        throw exception
    }
}

/**
 * Gives, for example, "HomeFragment{null}" when no arguments are set.
 */
fun getFragmentTag(fragment: Fragment) =
    "${fragment.javaClass.simpleName}{${fragment.arguments}}"
