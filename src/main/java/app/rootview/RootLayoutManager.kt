/*
 * Keeps the root layout in step with the configuration held in configHolder. Each event on its
 * flow rebuilds the root screen from the current feature and wraps it in a new NavigationFragment,
 * which is handed to rootState. An attach listener on the stored FragmentManager shows the root
 * screen once that fragment is attached. setupRootLayout must supply the FragmentManager first;
 * until then updates do nothing.
 */
package app.rootview

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import app.project.ProjectTag
import app.utils.withProjectTag
import feature.NavigationFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.feature.FeatureInitializerProvider

class RootViewScope(
    private val rootViewFactory: FeatureInitializerProvider,
    private val rootState: RootViewState,
    private val configHolder: RootViewConfigurationHolder,
    private val context: ProjectTag,
    private val coroutineScope: CoroutineScope
) : BackPressController {
    /**
     * Set only by setupRootLayout; while null, every update returns early.
     */
    private var fragmentManager: FragmentManager? = null
    /**
     * The one attach listener still waiting, with the manager it is registered on, so a newer
     * update can unregister it.
     */
    private var pendingAttach: Pair<FragmentManager, FragmentOnAttachListener>? = null

    init {
        // collectLatest cancels an update still running when a new event arrives.
        coroutineScope.launch {
            configHolder.eventFlow.asSharedFlow().withProjectTag(context)
                .collectLatest { updateRootLayout() }
        }
    }

    override suspend fun updateRootLayout() {
        val config = configHolder.configuration
        // Without both a manager and a configuration the update is skipped, not queued.
        val fragment = fragmentManager ?: return
        config ?: return
        val rootScreen =
            rootViewFactory.createFragment(config.feature)
        withContext(Dispatchers.Main) {
            val isFragmentReady = NavigationFragment()
            // Drops the previous update's listener so only the newest NavigationFragment gets a
            // root screen shown.
            pendingAttach?.let { (fm, old) -> fm.removeFragmentOnAttachListener(old) }
            pendingAttach = null
            // Hands the root screen over once the navigation fragment is attached, then unregisters itself.
            lateinit var listener: FragmentOnAttachListener
            listener = FragmentOnAttachListener { fm, attached ->
                if (attached == isFragmentReady) {
                    isFragmentReady.showLayout(rootScreen)
                    fm.removeFragmentOnAttachListener(listener)
                    // A newer update may already have replaced the slot, so it is cleared only if
                    // it still holds this listener.
                    if (pendingAttach?.second === listener) pendingAttach = null
                }
            }
            fragment.addFragmentOnAttachListener(listener)
            pendingAttach = fragment to listener
            rootState.requestBackPress(isFragmentReady)
        }

    }

    override fun setupRootLayout(
        fragmentManager: FragmentManager,
        viaFragmentManager: Boolean
    ): StateFlow<NavigationFragment?> {
        this.fragmentManager = fragmentManager
        // When viaFragmentManager is false the layout is built at once; otherwise it waits for the
        // next configuration event.
        if (!viaFragmentManager) coroutineScope.launch { updateRootLayout() }
        return RootViewState.backPressFlow as StateFlow<NavigationFragment?>
    }
}
