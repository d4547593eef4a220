/*
 * Handles a tap on a map feature. A feature without a route is ignored. Otherwise the fragment's
 * selection switches to this feature and the route is stored. The route then either opens as a
 * location detail in the bottom sheet or goes to the route navigator. showInBottomSheet only
 * accepts Present or Push routes whose feature key equals LocationDetailFeature.FEATURE_KEY and
 * whose fragment can be created. postSheetUpdate(true) runs in both branches.
 */
package geomap

import com.allevan.lorroren.navigation.route.Route
import com.allevan.maps.geomap.data.MapData
import com.allevan.newyorkcomiccon.R
import fragmentutils.commit
import kotlinx.coroutines.flow.first
import app.locationdetail.LocationDetailFragment
import app.maps.locationdetail.LocationDetailFeature
import logging.error

class PinTapContinuation(
    feature: MapData.Feature,
    fragment: GeoMapFragment
) {
    private val feature = feature
    private val fragment = fragment

    suspend fun run() {
        val route = feature.properties.route ?: return
        fragment.clearSelection()
        fragment.selectFeature(feature)
        fragment.routeOnTap = route
        // Routes that can't be shown in the bottom sheet go through the regular navigation
        if (!showInBottomSheet(route)) {
            fragment.routeNavigator.navigate(route, fragment)
        }
        fragment.postSheetUpdate(true)
    }

    private suspend fun showInBottomSheet(route: Route): Boolean {
        val featureInfo = when (route) {
            is Route.Present -> route.feature
            is Route.Push -> route.feature
            else -> null
        } ?: return false
        if (featureInfo.key != LocationDetailFeature.FEATURE_KEY) return false

        // A failure to create the fragment is logged and treated like an unsupported route, so run
        // falls back to regular navigation.
        val fragmentInstance = runCatching { fragment.viewModel.navigator.createFragment(featureInfo) }
            .onFailure { throwable ->
                ServiceLocator.get().logger.error("Couldn't resolve feature $featureInfo", throwable)
            }
            .getOrNull() ?: return false

        // Only a LocationDetailFragment receives the parent feature info from the latest layout
        // data; any other fragment type is committed without it.
        val locationDetailFragment = fragmentInstance as? LocationDetailFragment
        if (locationDetailFragment != null) {
            val updatedLayoutData = fragment.layoutDataFlow.first()
            locationDetailFragment.updateParentFeatureInfo(updatedLayoutData.featureInfo)
        }
        // The fragment receives its parent feature info before it is committed into the bottom
        // sheet holder.
        fragment.childFragmentManager.commit(R.id.bottom_sheet_fragment_holder, fragmentInstance)
        return true
    }
}
