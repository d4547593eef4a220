package navigation.toolbar

import androidx.fragment.app.Fragment
import app.recipe2.ThemeSource
import app.typography.fonts.TypographyLookup
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar

/** The top bar of [fragment] in [toolbar], with the colours of [themeSource] and the text styles of [typographyLookup]. */
fun NavigationPresenter(fragment: Fragment, toolbar: KibaToolbar, themeSource: ThemeSource, typographyLookup: TypographyLookup): NavigationPresenter =
    ToolbarPresenter(fragment, toolbar, themeSource, typographyLookup.styles)
