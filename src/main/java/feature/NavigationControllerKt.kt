/*
 * Extension functions that place fragments into a NavigationController's containers through
 * fragment transactions, with slide transitions and a debug log line for each present or push.
 * When an attach cannot happen yet, it is deferred: a callback fragment is registered as an attach
 * listener on a fragment manager and runs the same step once a fragment attaches there.
 * showLayoutWhenReady looks up the root controller in RootViewState, then either presents at once
 * through presentFirstFeature or waits until the root's child manager gets its first fragment.
 * Back-stack-aware replacement is handed to ReplaceBackStackAwareFunction inside a coroutine.
 */
package feature

import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.rootview.RootViewState
import app.setup.ReplaceBackStackAwareFunction
import app.utils.current
import backstack.BackStackOrigin
import androidx.transition.Fade
import androidx.transition.Slide
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.utils.createCallbackFragment
import logging.debug
import transactions.eagerAttach
import ui.fragment.BottomSheetContainerFragment
import ui.fragment.getFragmentTag

/**
 * Throws ClassCastException when the controller is not a Fragment.
 */
val NavigationController<*>.childManager: FragmentManager
    get() = (this as Fragment).childFragmentManager

fun NavigationController<*>.showLayoutNow(layout: Fragment) {
    // When isAdded is true the attach happens at once; otherwise the same attach is deferred into a
    // callback fragment given to fragmentManager.
    if ((this as? Fragment)?.isAdded == true) {
        // The layout goes into containerId through rootFragmentManager, not through
        // navigationFragmentManager.
        this.rootFragmentManager.eagerAttach(containerId, layout)
    } else {
        val callbackFragment = createCallbackFragment {
            this.rootFragmentManager.eagerAttach(containerId, layout)
        }
        // The listener sits on navigationFragmentManager, so the attach runs once a fragment
        // attaches to that manager.
        this.navigationFragmentManager.addFragmentOnAttachListener(callbackFragment)
    }
}

fun NavigationController<*>.showLayoutWhenReady(layout: Fragment) {
    // If the current back-press value is null or is not a NavigationController, nothing is shown
    // and the layout is dropped without a log line.
    RootViewState.backPressFlow.value?.let {
        it as? NavigationController<*>
    }?.let { root ->
        if ((root as? Fragment)?.isAdded == true) {
            pushFeatureToRoot(layout, root)
        } else {
            val callbackFragment = createCallbackFragment {
                pushFeatureToRoot(layout, root)
            }
            root.navigationFragmentManager.addFragmentOnAttachListener(callbackFragment)
        }
    }
}

private fun NavigationController<*>.pushFeatureToRoot(
    layout: Fragment,
    root: NavigationController<*>
) {
    // An empty child manager means the root has not yet put anything in its container, so
    // presenting waits until the first fragment attaches to that manager.
    if (root.rootFragmentManager.fragments.isNotEmpty()) {
        presentFirstFeature(layout, root)
    } else {
        // The deferred step is a PresentAction built from the layout, this controller and root,
        // cast to a plain function for createCallbackFragment.
        val callbackFragment = createCallbackFragment(
            PresentAction(layout, this, root) as () -> Unit
        )
        root.rootFragmentManager.addFragmentOnAttachListener(callbackFragment)
    }
}

fun NavigationController<*>.showFeatureSheet(feature: BottomSheetContainerFragment) {
    val manager = this.navigationFragmentManager
    val tag = getFragmentTag(feature)
    val transaction = manager.beginTransaction()
    // When back-stack adds are not allowed nothing is added, but commit() still runs and the present is still logged.
    if (transaction.isAddToBackStackAllowed) {
        val slideIn = Slide(Gravity.BOTTOM).apply {
            setInterpolator(DecelerateInterpolator())
        }
        val slideOut = Slide(Gravity.BOTTOM).apply {
            setInterpolator(AccelerateInterpolator())
        }
        feature.enterTransition = slideIn
        feature.returnTransition = slideOut
        feature.exitTransition = slideOut
        // add(fragment, tag) passes no container id, so the sheet is not placed into a view
        // container of this manager.
        transaction.add(feature, tag)
    }
    transaction.commit()

    current.logInfo.debug("Feature present: ${getFragmentTag(feature)}")
}

// Adds a new feature fragment to the root container and hands the layout to it through a listener
internal fun presentFirstFeature(layout: Fragment, root: NavigationController<*>) {
    // PresentedFragment, not the layout, is what goes into the root container; the layout is only
    // handed to AttachCallback.
    val callbackFragment = PresentedFragment()
    // Lets the listener refer to itself
    val callbackRef = Ref.ObjectRef<FragmentOnAttachListener>()
    callbackRef.element = AttachCallback(callbackFragment, callbackRef, layout, 0)

    val rootFragmentManager = root.rootFragmentManager
    val containerId = root.containerId
    val tag = getFragmentTag(layout)
    val transaction = rootFragmentManager.beginTransaction()
    if (transaction.isAddToBackStackAllowed) {
        val slideIn = Slide(Gravity.BOTTOM).apply {
            setInterpolator(DecelerateInterpolator())
        }
        val slideOut = Slide(Gravity.BOTTOM).apply {
            setInterpolator(AccelerateInterpolator())
        }
        callbackFragment.enterTransition = slideIn
        callbackFragment.returnTransition = slideOut
        val fade = Fade(2).apply {
            setInterpolator(DecelerateInterpolator())
        }
        callbackFragment.exitTransition = fade
        // replace removes whatever the root container holds; the fragment is tagged with the
        // layout's tag, but the back-stack entry is named after callbackFragment's tag.
        transaction.replace(containerId, callbackFragment, tag)
        transaction.addToBackStack(getFragmentTag(callbackFragment))
    }
    transaction.commit()

    current.logInfo.debug("Feature present: ${getFragmentTag(callbackFragment)}")

    // commit() only schedules the transaction, so this listener is in place before
    // callbackFragment attaches to its manager.
    callbackFragment.parentFragmentManager.addFragmentOnAttachListener(callbackRef.element)
}

fun NavigationController<*>.pushFeature(layout: Fragment) {
    val rootFragmentManager = this.rootFragmentManager
    val containerId = this.containerId
    val transaction = rootFragmentManager.beginTransaction()
    if (transaction.isAddToBackStackAllowed) {
        // Both transitions set here use END; only the exit transition uses START.
        val slideIn = Slide(Gravity.END).apply {
            setInterpolator(DecelerateInterpolator())
        }
        val slideOut = Slide(Gravity.END).apply {
            setInterpolator(AccelerateInterpolator())
        }
        layout.enterTransition = slideIn
        layout.returnTransition = slideOut
        val slideFromStart = Slide(Gravity.START).apply {
            setInterpolator(DecelerateInterpolator())
        }
        layout.exitTransition = slideFromStart
        // No fragment tag is set; the layout's tag is used only to name the back-stack entry.
        transaction.replace(containerId, layout, null)
        transaction.addToBackStack(getFragmentTag(layout))
    }
    transaction.commit()

    current.logInfo.debug("Feature push: ${getFragmentTag(layout)}")
}

fun NavigationController<*>.replaceFeatureBackStackAware(origin: BackStackOrigin, feature: Fragment) {
    val rootFragmentManager = this.rootFragmentManager
    val containerId = this.containerId
    // isPushed is true when at least one back-stack entry exists, for example a count of 0 gives
    // false and a count of 2 gives true.
    val isPushed = rootFragmentManager.backStackEntryCount > 0
    // The block runs in the feature's lifecycleScope, so it is cancelled if the feature is
    // destroyed, and the log line below may run before the block does.
    feature.lifecycleScope.launch(
        block = ReplaceBackStackAwareFunction(rootFragmentManager, origin, isPushed, feature, containerId, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
    )

    current.logInfo.debug("Feature replaceBackStackAware: ${getFragmentTag(feature)}")
}
