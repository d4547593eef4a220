package fragments

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import feature.NavigationController
import feature.PresentedFragment

/** What a screen's back and close controls may do, from where the screen sits in the navigation. */
object ConfigStore {

    /** True when the screen was pushed: the manager holding it has a back-stack entry to go back to. */
    @JvmStatic
    fun canNavigateBack(fragment: Fragment): Boolean =
        fragment.isAdded && fragment.parentFragmentManager.backStackEntryCount > 0

    /** True when the screen is shown in a presented fragment or a bottom sheet. */
    @JvmStatic
    fun canClose(fragment: Fragment): Boolean = presentingHost(fragment) != null

    /** Ends the presentation the screen is shown in: a bottom sheet is dismissed, a presented fragment popped. */
    @JvmStatic
    fun close(fragment: Fragment) {
        when (val host = presentingHost(fragment)) {
            null -> Unit
            is DialogFragment -> host.dismiss()
            else -> host.parentFragmentManager.popBackStack()
        }
    }

    /**
     * True for a plain screen (no navigation host of its own): when it replaces another screen it
     * leaves again towards the end, like a pushed screen.
     */
    @JvmStatic
    fun slidesFromEnd(fragment: Fragment): Boolean = fragment !is NavigationController<*> && fragment !is PresentedFragment

    /** True for a presented host (a presented fragment or a bottom sheet): it leaves towards the bottom. */
    @JvmStatic
    fun slidesFromBottom(fragment: Fragment): Boolean =
        fragment is PresentedFragment || (fragment is NavigationController<*> && fragment is DialogFragment)

    private fun presentingHost(fragment: Fragment): Fragment? =
        generateSequence(fragment.parentFragment) { it.parentFragment }
            .firstOrNull { it is PresentedFragment || (it is NavigationController<*> && it is DialogFragment) }
}
