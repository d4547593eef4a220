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
    fun showLayout(layout: Fragment)
    fun pushLayout(layout: Fragment)
    fun presentFeature(feature: Fragment)
    fun showFeature(feature: BottomSheetContainerFragment)
    val containerId: Int
    val fragmentManager: FragmentManager
    fun replaceBackStackAware(origin: BackStackOrigin, feature: Fragment)
    val rootFragmentManager: FragmentManager
}
