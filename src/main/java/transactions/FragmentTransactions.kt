package transactions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Puts [fragment] into [containerId] at once, without a back-stack entry. */
fun FragmentManager.eagerAttach(containerId: Int, fragment: Fragment) {
    beginTransaction().replace(containerId, fragment).commitNow()
}
