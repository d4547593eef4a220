package feature

import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.a_2
import androidx.fragment.app.b0_2
import androidx.fragment.app.n
import androidx.lifecycle.lifecycleScope
import app.rootview.RootViewState
import app.setup.ReplaceBackStackAwareFunction
import app.utils.current
import backstack.BackStackOrigin
import j1.d_2
import j1.j_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import listeners.createCallbackFragment
import logging.debug
import transactions.eagerAttach
import ui.fragment.BottomSheetContainerFragment
import ui.fragment.getFragmentTag

/**
 * Throws ClassCastException when the controller is not an n.
 */
val NavigationController<*>.childManager: FragmentManager
    get() = (this as n).childFragmentManager

fun NavigationController<*>.showLayoutNow(layout: n) {
    // When C() is true the attach happens at once; otherwise the same attach is deferred into a
    // callback fragment given to fragmentManager.
    if ((this as? n)?.C() == true) {
        this.rootFragmentManager.eagerAttach(containerId, layout)
    } else {
        val callbackFragment = createCallbackFragment {
            this.rootFragmentManager.eagerAttach(containerId, layout)
        }
        this.fragmentManager.b(callbackFragment)
    }
}

fun NavigationController<*>.showLayoutWhenReady(layout: n) {
    // Does nothing when backPressFlow holds null or a value that is not a NavigationController.
    RootViewState.backPressFlow.value?.let {
        it as? NavigationController<*>
    }?.let { root ->
        if ((root as? n)?.C() == true) {
            pushFeatureToRoot(layout, root)
        } else {
            val callbackFragment = createCallbackFragment {
                pushFeatureToRoot(layout, root)
            }
            root.fragmentManager.b(callbackFragment)
        }
    }
}

private fun NavigationController<*>.pushFeatureToRoot(
    layout: n,
    root: NavigationController<*>
) {
    // With no fragments in the root manager yet, presenting is deferred through PresentAction in a
    // callback fragment.
    if (root.rootFragmentManager.fragments.isNotEmpty()) {
        presentFirstFeature(layout, root)
    } else {
        val callbackFragment = createCallbackFragment(
            PresentAction(layout, this, root)
        )
        root.rootFragmentManager.b(callbackFragment)
    }
}

fun NavigationController<*>.showFeatureSheet(feature: BottomSheetContainerFragment) {
    val manager = this.fragmentManager
    val tag = getFragmentTag(feature)
    val transaction = a_2(manager)
    // When h is false nothing is added, but g() is still called and the present is still logged.
    if (transaction.h) {
        val slideIn = j_2(Gravity.BOTTOM).apply {
            u_2 = DecelerateInterpolator()
        }
        val slideOut = j_2(Gravity.BOTTOM).apply {
            u_2 = AccelerateInterpolator()
        }
        feature.s().i = slideIn
        feature.s().j = slideOut
        feature.k0(slideOut)
        transaction.d(0, feature, tag, 1)
    }
    transaction.g()

    current.logInfo.debug("Feature present: ${getFragmentTag(feature)}")
}

// Adds a new feature fragment to the root container and hands the layout to it through a listener
private fun presentFirstFeature(layout: n, root: NavigationController<*>) {
    val callbackFragment = FeatureFragment()
    // Lets the listener refer to itself
    val callbackRef = Ref.ObjectRef<b0_2>()
    callbackRef.element = FeatureLayoutListener(callbackFragment, callbackRef, layout, 0)

    val rootFragmentManager = root.rootFragmentManager
    val containerId = root.containerId
    // The tag comes from the layout, while the back-stack name comes from callbackFragment.
    val tag = getFragmentTag(layout)
    val transaction = a_2(rootFragmentManager)
    if (transaction.h) {
        val slideIn = j_2(Gravity.BOTTOM).apply {
            u_2 = DecelerateInterpolator()
        }
        val slideOut = j_2(Gravity.BOTTOM).apply {
            u_2 = AccelerateInterpolator()
        }
        callbackFragment.s().i = slideIn
        callbackFragment.s().j = slideOut
        val fade = d_2(2).apply {
            u_2 = DecelerateInterpolator()
        }
        callbackFragment.k0(fade)
        transaction.e(containerId, callbackFragment, tag)
        transaction.c(getFragmentTag(callbackFragment))
    }
    transaction.g()

    current.logInfo.debug("Feature present: ${getFragmentTag(callbackFragment)}")

    callbackFragment.x().b(callbackRef.element)
}

fun NavigationController<*>.pushFeature(layout: n) {
    val rootFragmentManager = this.rootFragmentManager
    val containerId = this.containerId
    val transaction = a_2(rootFragmentManager)
    if (transaction.h) {
        // Both transitions set here use END; only the k0 transition uses START.
        val slideIn = j_2(Gravity.END).apply {
            u_2 = DecelerateInterpolator()
        }
        val slideOut = j_2(Gravity.END).apply {
            u_2 = AccelerateInterpolator()
        }
        layout.s().i = slideIn
        layout.s().j = slideOut
        val slideFromStart = j_2(Gravity.START).apply {
            u_2 = DecelerateInterpolator()
        }
        layout.k0(slideFromStart)
        // Added with a null tag, so only the back-stack entry carries the layout's tag.
        transaction.e(containerId, layout, null)
        transaction.c(getFragmentTag(layout))
    }
    transaction.g()

    current.logInfo.debug("Feature push: ${getFragmentTag(layout)}")
}

fun NavigationController<*>.replaceFeatureBackStackAware(origin: BackStackOrigin, feature: n) {
    val rootFragmentManager = this.rootFragmentManager
    val containerId = this.containerId
    // This is read now, before launch, so it reflects the back stack at call time rather than when
    // the block runs.
    val isPushed = rootFragmentManager.D() > 0
    // This runs in the feature's own lifecycleScope, so the work is cancelled if the feature is
    // destroyed first.
    feature.lifecycleScope.launch(
        block = ReplaceBackStackAwareFunction(rootFragmentManager, origin, isPushed, feature, containerId, null)
    )

    // This may log before the replace finishes, since the launched block can suspend.
    current.logInfo.debug("Feature replaceBackStackAware: ${getFragmentTag(feature)}")
}
