package icons

import com.allevan.newyorkcomiccon.R

/** The toolbar's back and close icons. */
class NavigationIcons(@JvmField val back: Int, @JvmField val close: Int) {
    companion object {
        /** The app's own arrow and cross. */
        @JvmField
        val standard = NavigationIcons(R.drawable.ic_back, R.drawable.ic_close)
    }
}
