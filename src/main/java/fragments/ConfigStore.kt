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

    private fun presentingHost(fragment: Fragment): Fragment? =
        generateSequence(fragment.parentFragment) { it.parentFragment }
            .firstOrNull { it is PresentedFragment || (it is NavigationController<*> && it is DialogFragment) }
}
