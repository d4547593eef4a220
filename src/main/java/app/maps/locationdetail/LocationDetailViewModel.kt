package app.maps.locationdetail

import androidx.lifecycle.ViewModel
import app.localization.Translator
import app.maps.MapsRepository
import app.utils.localize
import app.widgets.WidgetRegistry2
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import com.allevan.maps.recipe.LocationDetailConfigurationData
import widgetlist.WidgetMapper

/**
 * The location detail screen's data: the location from the one [MapsRepository], its localized texts
 * and the widgets of its collection (built by the widget factories).
 */
class LocationDetailViewModel(
    private val localization: Translator,
    private val mapsRepository: MapsRepository,
    private val widgetResolver: WidgetRegistry2,
) : ViewModel() {

    /** The location of the maps configuration under [locationId]; null when there is none. */
    fun location(locationId: String): LocationDetailConfigurationData? = mapsRepository.getLocation(locationId)

    /** The location's name and subtitle, localized (a key with no translation shows as itself). */
    fun texts(location: LocationDetailConfigurationData): Pair<String, String?> =
        localization.localize(location.name) to location.subtitle?.let { localization.localize(it) }

    /** The widgets the factories can build from [widgetInfos], in their order. */
    fun widgets(widgetInfos: List<WidgetCollectionConfiguration.Instance.WidgetInfo>): List<WidgetCollectionView.WidgetItem> =
        WidgetMapper.resolveWidgets(widgetInfos, widgetResolver)
}
