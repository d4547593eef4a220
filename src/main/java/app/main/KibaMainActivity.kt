/*
 * Base activity that connects screen lifecycle events to services obtained through resolve(),
 * sends incoming intents to the navigator as routes, and handles back presses across nested
 * navigation controllers. Pause and resume are passed to the session manager on a coroutine scope
 * named "singleThreadScope". Each resume also pushes the app's requested permissions to the panel
 * store. A route can come from the "onTap" extra, the intent URI or a Firebase dynamic link, and
 * is emitted on the navigator's events flow. Back presses go first to the root dispatcher's
 * enabled callbacks, then to the innermost navigation controller that has a back stack, and
 * otherwise to the default behaviour.
 */
package app.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.Firebase
import com.allevan.lorroren.navigation.route.Route
import com.allevan.newyorkcomiccon.R
import config.AppConfig
import databinding.LoadingBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import feature.NavigationController
import notification.NotificationHelper
import panel.config.PanelDao
import app.permissions3.PermissionUtils
import app.remotestate.RemoteStateListener
import app.rootview.BackPressController
import app.rootview.RootViewState
import session.SessionManager
import tracking.LifecycleTracker

abstract class KibaMainActivity : DelegatingActivity(0) {
    companion object {
        /**
         * Takes the last fragment that is a NavigationController, recurses into its
         * rootFragmentManager, and adds the controller after the deeper results, so the list is
         * ordered innermost first: controller A holding controller B gives [B, A]. With no
         * controller the list is empty.
         */
        fun collectNavigationControllers(fm: FragmentManager): ArrayList<NavigationController<*>> {
            // look for the last child fragment which is a navigation controller instance, then descend into it
            return fm.fragments.lastOrNull { it is NavigationController<*> }?.let {
                val navigationController = it as NavigationController<*>
                val result = collectNavigationControllers(navigationController.rootFragmentManager)
                result.add(navigationController)
                result
            } ?: ArrayList()
        }
    }

    lateinit var notificationHelper: NotificationHelper

    abstract fun layoutResourceId(): Int

    /**
     * Inflated without a parent; it is only attached in onPostCreate.
     */
    @JvmField val loadingBinding = lazy {
        LoadingBinding.inflate(layoutInflater, null, false)
    }

    val startupManager = lazy<SessionManager> {
        resolve()
    }
    val navigationState = lazy<BackPressController> {
        resolve()
    }

    private val navigationViewModel: MainViewModel by viewModels()
    fun getNavigator(): MainViewModel {
        return navigationViewModel
    }

    private val analyticsObserver: RemoteStateListener by lazy {
        resolve()
    }

    private val stateObserver: PanelDao by lazy {
        resolve()
    }

    private val lifecycleTracker: LifecycleTracker by lazy {
        resolve()
    }

    private val appConfig: AppConfig by lazy { resolve() }

    override fun onPause() {
        super.onPause()
        // Launched rather than awaited, so onPause returns before pause() has run.
        resolve<CoroutineScope>("singleThreadScope").launch {
            startupManager.value.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        resolve<CoroutineScope>("singleThreadScope").launch {
            startupManager.value.resume()
        }

        // Runs on every resume, so the keys follow whatever PermissionUtils reports at that
        // moment.
        stateObserver.setKeys(PermissionUtils.getRequestedPermissions(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate so the listener sees fragments attached while state is
        // restored; the flag tells it whether a saved state exists.
        supportFragmentManager.addFragmentOnAttachListener(FragmentAttachListener(savedInstanceState != null, this))

        super.onCreate(savedInstanceState)

        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            subscribeToRootLayoutManager()
        }
        lifecycle.addObserver(analyticsObserver)
        lifecycle.addObserver(stateObserver)
        notificationHelper = resolve()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Added after the layout, so the full-size loading view lies on top of it.
        addContentView(
            loadingBinding.value.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        loadingBinding.value.brandedIcon.visibility = View.GONE
    }

    /**
     * Returns null when the intent has no dynamic link or the lookup throws (the error is logged);
     * otherwise it returns the result of handleDeepLink.
     */
    private suspend fun resolveDynamicLink(intent: Intent): Boolean? {
        return try {
            Firebase.dynamicLinks.getDynamicLink(intent).await()?.link?.let {
                handleDeepLink(it)
            }
        } catch (e: Throwable) {
            logging.Logger2.warn(resolve(), "Unable to redirect to Firebase dynamic link.", e, arrayOf(), 0)
            null
        }
    }

    /** Hands each route put on the navigator's events on to [redirect], once the root fragment is there. */
    suspend fun setupRedirection() {
        @Suppress("UNCHECKED_CAST")
        getNavigator().events.combine(getNavigator().stateFlow.filterNotNull(), SetupRedirectionContinuation(null) as suspend (Any?, Any?) -> Any?)
            .collect { redirect(it as Route) }
    }

    /** Hides the loading view and commits [rootFragment] as the primary root of the screen. */
    suspend fun rootLayoutContinuation(rootFragment: Fragment) = coroutineScope {
        @Suppress("UNCHECKED_CAST")
        (RootLayoutContinuation(this@KibaMainActivity, rootFragment, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }

    /**
     * Tries each source in turn and stops at the first non-null result: onTap as a config route,
     * onTap as JSON, the intent URI, then a dynamic link. A tryEmit that returns false is still
     * non-null, so the later sources are skipped.
     */
    fun handleRedirectionIfAvailable(intent: Intent) {
        // Skip redirection when the activity was relaunched from the recent apps history.
        if (intent.flags.and(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) return
        lifecycleScope.launch(wl.k0_2.b) {
            var handled = intent.extras?.getString("onTap")?.let { value -> appConfig.findRoute(value, null) }?.let {
                val handled = getNavigator().events.tryEmit(it)
                handled
            }

            if (handled == null) {
                handled = intent.extras?.let { bundle ->
                    val route = catchAndLogException("Couldn't resolve route") {
                        // A missing onTap is passed to the decoder as an empty string.
                        resolve<Json>().decodeFromString<Route>(bundle.getString("onTap") ?: "")
                    }

                    val response = route?.let { getNavigator().events.tryEmit(it) }
                    response
                }

                if (handled == null) {
                    // Only reached when the extras give no result, for example when there are no
                    // extras at all.
                    handled = handleDeepLink(intent.data)

                    if (handled == null) {
                        handled = resolveDynamicLink(intent)
                    }
                }
            }
        }
    }

    /**
     * Handle deep-link. will respond if route was resolved and has been
     * successfully activated.
     */
    fun handleDeepLink(uri: Uri?): Boolean? {
        // Replaces the URI's scheme with deeplink_scheme before the lookup, so links that arrive
        // with another scheme reach the same route table. A null uri or an unknown route returns
        // null.
        val handled = uri?.buildUpon()
            ?.scheme(getString(R.string.deeplink_scheme))
            ?.toString()
            ?.let { value -> appConfig.findRoute(value, null) }
            ?.let {
                getNavigator().events.tryEmit(it)
            }
        return handled
    }

    override fun onStart() {
        super.onStart()
        lifecycleTracker.onStart(this@KibaMainActivity)
    }

    override fun onStop() {
        // The tracker is told before super.onStop runs.
        lifecycleTracker.onStop(this@KibaMainActivity)
        super.onStop()
    }

    override fun onDestroy() {
        // The app-wide root is this activity's own: an activity started later builds its root rather than take this one.
        RootViewState.backPressRequests.compareAndSet(getNavigator().stateFlow.value, null)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // A null dispatcher counts as not handling the press.
        val isOwnerHandlingBackPress = RootViewState.backPressedDispatcher?.hasEnabledCallbacks() == true
        when {
            isOwnerHandlingBackPress -> {
                // if the back stack owner wants to handle the back press then let them
                RootViewState.backPressedDispatcher?.onBackPressed()
            }
            // Acts as the else branch.
            true -> {
                // otherwise pop the first navigation controller with a non-empty back stack,
                // starting with the innermost one
                collectNavigationControllers(supportFragmentManager).find { it.rootFragmentManager.backStackEntryCount > 0 }?.let {
                    it.rootFragmentManager.popBackStack()
                } ?: run {
                    // otherwise default to usual back behavior
                    super.onBackPressed()
                }
            }
        }
    }
}
