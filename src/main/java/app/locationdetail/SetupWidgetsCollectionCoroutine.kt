package app.locationdetail

import conditions.ConditionSetSource
import app.di.dependency
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import com.allevan.maps.locationdetail.LocationDetailLayoutData
import kotlinx.coroutines.flow.collect
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

internal suspend fun LocationDetailFragment.setupWidgetsCollection(instance: WidgetCollectionConfiguration.Instance) {
    val conditionSetSource = dependency<ConditionSetSource>()
    // Conditions are replaced only when featureInfo is non-null, keyed as bottomSheetContainer.
    featureInfo?.let {
        mapOf("bottomSheetContainer" to it)
    }?.let { map ->
        conditionSetSource.state.value =
            json.encodeToJsonElement(json.serializersModule.serializer(typeOf<Map<String, FeatureInfo>>()), map)
    }
    val widgets = viewModel.widgets(widgetInfos = instance.widgetInfos)
    // Suspends while widgets are shown; layoutData must be LocationDetailLayoutData or the cast
    // throws.
    binding.wcvLocationDetail.displayWidgets(
        widgets = widgets,
        widgetHost = this,
        fullScreenDisclaimerId = (layoutData as LocationDetailLayoutData).content.id,
        conditionSetSource = conditionSetSource,
    ).collect()
}
