package layout

import androidx.viewbinding.ViewBinding
import navigation.toolbar.NavigationPresenter
import serialization.codec.Codec
import ui.fragment.BaseFragment

/**
 * [BaseFragment] with its binding's type [B]: the screen's toolbar comes from [createPresenter] and
 * its status bar from getStatusBarColors.
 */
abstract class LayoutFragmentBase<T : Codec<T>, B : ViewBinding>(data: T?) : BaseFragment<T>(data) {

    abstract override val binding: B

    /** The screen's layout data (decoded from the arguments on first use). */
    val layoutData: T get() = layoutData()

    open fun createPresenter(): NavigationPresenter? = null

    override fun createToolbarConfig(): NavigationPresenter? = createPresenter()
}
