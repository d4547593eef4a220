package fragmentutils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Shows [fragment] in the container [containerId], replacing what it held. */
fun FragmentManager.commit(containerId: Int, fragment: Fragment) {
    beginTransaction().replace(containerId, fragment).commit()
}
