/*
 * A Fragment that inflates navigation_fragment and overrides every NavigationController member as
 * final, with each method delegating to the same extension function that the interface default
 * calls. Layouts go into navigationFrameLayout through its child fragment manager, while its
 * parent fragment manager serves as the navigation manager.
 */
package feature

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import backstack.BackStackOrigin
import com.allevan.newyorkcomiccon.R
import ui.fragment.BottomSheetContainerFragment

open class NavigationFragment : Fragment(R.layout.navigation_fragment),
    NavigationController<NavigationFragment> {
    final override fun showLayout(layout: Fragment) {
        showLayoutNow(layout)
    }

    final override fun pushLayout(layout: Fragment) {
        pushFeature(layout)
    }

    final override fun presentFeature(feature: Fragment) {
        showLayoutWhenReady(feature)
    }

    final override fun showFeature(feature: BottomSheetContainerFragment) {
        showFeatureSheet(feature)
    }

    final override val containerId: Int
        get() = R.id.navigationFrameLayout

    final override val navigationFragmentManager: FragmentManager
        get() = parentFragmentManager

    final override fun replaceBackStackAware(origin: BackStackOrigin, feature: Fragment) {
        replaceFeatureBackStackAware(origin, feature)
    }

    final override val rootFragmentManager: FragmentManager
        get() = childManager
}
