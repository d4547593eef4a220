package feature

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import backstack.BackStackOrigin
import ui.fragment.BottomSheetContainerFragment

/**
 * Implementers must also extend Fragment; the shared extension helpers cast the controller to Fragment and fail
 * otherwise.
 */
interface NavigationController<T : Fragment> {
    fun showLayout(layout: Fragment) = showLayoutNow(layout)
    fun pushLayout(layout: Fragment) = pushFeature(layout)
    fun presentFeature(feature: Fragment) = showLayoutWhenReady(feature)
    fun showFeature(feature: BottomSheetContainerFragment) = showFeatureSheet(feature)
    val containerId: Int
    val navigationFragmentManager: FragmentManager get() = (this as Fragment).parentFragmentManager
    fun replaceBackStackAware(origin: BackStackOrigin, feature: Fragment) = replaceFeatureBackStackAware(origin, feature)
    val rootFragmentManager: FragmentManager get() = childManager

    /** The helpers the Java listeners call. */
    companion object {
        fun showLayoutNow(controller: NavigationController<*>, layout: Fragment) = controller.showLayoutNow(layout)

        fun presentLayout(layout: Fragment, root: NavigationController<*>) = presentFirstFeature(layout, root)
    }
}
