package feature

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.n
import backstack.BackStackOrigin
import ui.fragment.BottomSheetContainerFragment

/**
 * Implementers must also extend n; the shared extension helpers cast the controller to n and fail
 * otherwise.
 */
interface NavigationController<T : n> {
    fun showLayout(layout: n)
    fun pushLayout(layout: n)
    fun presentFeature(feature: n)
    fun showFeature(feature: BottomSheetContainerFragment)
    val containerId: Int
    val fragmentManager: FragmentManager
    fun replaceBackStackAware(origin: BackStackOrigin, feature: n)
    val rootFragmentManager: FragmentManager
}
