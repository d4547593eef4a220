package toolbar

import androidx.fragment.app.Fragment
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar
import icons.NavigationIcons
import navigation.toolbar.NavigationPresenter
import theme.ToolbarColors

/** Which icons the toolbar's back and close buttons show. */
class NavigationIconStyle(@JvmField val icons: NavigationIcons)

/**
 * A screen's toolbar: navigation.toolbar.ToolbarPresenter with [theme]'s colours and [title], its back and
 * close buttons showing [navigationIcon]'s icons.
 */
fun ToolbarPresenter(
    view: Fragment,
    toolbar: KibaToolbar,
    theme: ToolbarColors,
    navigationIcon: NavigationIconStyle,
    title: String?,
): NavigationPresenter {
    val presenter = navigation.toolbar.ToolbarPresenter(view, toolbar, theme.spec, theme.text, title)
    return NavigationPresenter {
        toolbar.binding.toolbarBack.setImageResource(navigationIcon.icons.back)
        toolbar.binding.toolbarClose.setImageResource(navigationIcon.icons.close)
        presenter.bind()
    }
}
