/*
 * Publishes the fragment's feature info into the shared condition-set state, then builds widgets
 * from the instance and observes them in the location detail view.
 */
package app.locationdetail

import conditions.ConditionSetSource
import di.get
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import com.allevan.maps.locationdetail.LocationDetailLayoutData
import kotlinx.coroutines.flow.collect
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

internal suspend fun LocationDetailFragment.setupWidgetsCollection(instance: WidgetCollectionConfiguration.Instance) {
    val conditionSetSource = get<ConditionSetSource>()
    // A null featureInfo leaves the state untouched; otherwise the state becomes a JSON object
    // with one "bottomSheetContainer" key.
    featureInfo?.let {
        mapOf("bottomSheetContainer" to it)
    }?.let { map ->
        conditionSetSource.state.value =
            json.encodeToJsonElement(json.serializersModule.serializer(typeOf<Map<String, FeatureInfo>>()), map)
    }
    val widgets = viewModel.widgets(widgetInfos = instance.widgets)
    // collect() suspends for as long as the observed flow keeps running.
    binding.wcvLocationDetail.observeWidgets(
        widgets = widgets,
        fragment = this,
        screenName = layoutData().analytics.screenName,
        conditionSetSource = conditionSetSource,
    ).collect()
}
