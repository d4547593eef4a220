package toolbar

import androidx.fragment.app.Fragment
import app.recipe2.ColorSpec
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar
import theme.TextConfig

/** The presenter that binds [toolbar] of [fragment] (back/close, colours, fonts, [title]). */
@Suppress("FunctionName")
fun NavigationPresenter(
    fragment: Fragment,
    toolbar: KibaToolbar,
    screenColors: ColorSpec,
    fonts: TextConfig,
    title: String?,
): navigation.toolbar.ToolbarPresenter = navigation.toolbar.ToolbarPresenter(fragment, toolbar, screenColors, fonts, title)
