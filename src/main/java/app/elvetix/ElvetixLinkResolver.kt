package app.elvetix

import com.allevan.lorroren.navigation.route.Route
import config.AppConfig
import dialogs.DialogBuilder
import fanscanui.LayoutInfo

/**
 * Opens the success page's redirection: the route the links give the URL, or the URL itself outside the app when the
 * links have none.
 */
class ElvetixLinkResolver(private val links: AppConfig, private val navigator: DialogBuilder) : ElvetixListener {
    override fun onLayout(layoutInfo: LayoutInfo) {
        val route = links.routeFor(layoutInfo.link, null) ?: Route.External(layoutInfo.link)
        navigator.navigate(route, layoutInfo.fragment)
    }
}
