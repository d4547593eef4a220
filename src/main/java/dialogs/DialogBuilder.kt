package dialogs

import androidx.fragment.app.Fragment
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.route.Route

/** The app's navigator: opens routes, links and features from a screen. */
interface DialogBuilder {

    /**
     * Opens [route] from [fragment]. Push and Present build the route's feature and hand it to the
     * navigation the fragment sits in; External goes to the system ([domainOnly]: only to an app
     * that handles the link, not a browser; [useBottomSheet]: through the system's chooser sheet);
     * Execute runs the route's command.
     */
    fun navigate(route: Route, fragment: Fragment, domainOnly: Boolean = false, useBottomSheet: Boolean = false)

    /** Shows [feature] in a bottom sheet over [from], tinted with [backgroundColor]. */
    fun show(from: Fragment, feature: FeatureInfo, backgroundColor: Int)

    /** Opens the route the links give [target], with [extraData] added to its parameters. */
    fun open(target: String?, referrer: Fragment, extraData: Map<String, String>? = null)

    fun show(route: Route, from: Fragment) = navigate(route, from)

    fun push(route: Route.Push, origin: Fragment) = navigate(route, origin)

    fun open(action: Route, fragment: Fragment) = navigate(action, fragment)

    fun openLink(link: String, fragment: Fragment) = open(link, fragment)

    companion object {
        /** Opens [route] from [fragment] with [navigator]; no route, nothing. */
        fun show(navigator: DialogBuilder, route: Route?, fragment: Fragment) {
            route?.let { navigator.navigate(it, fragment) }
        }
    }
}
