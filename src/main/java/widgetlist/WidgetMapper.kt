package widgetlist

import app.widgets.WidgetRegistry2
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import geomap.getResolver
import logging.warn

object WidgetMapper {

    /** The widgets the registry can build, in their order; one it can't (unknown key, bad parameters) is logged and left out. */
    @JvmStatic
    fun resolveWidgets(
        widgets: List<WidgetCollectionConfiguration.Instance.WidgetInfo>,
        registry: WidgetRegistry2,
    ): List<WidgetCollectionView.WidgetItem> = widgets.mapNotNull { info ->
        try {
            WidgetCollectionView.WidgetItem(info.key, registry.createWidgetFromInfo(info), info.conditionSet)
        } catch (e: app.widget2.WidgetException) {
            getResolver().logger.warn("Widget ${info.key} left out: ${e.message}", e)
            null
        } catch (e: app.widgets.WidgetNotFoundException) {
            getResolver().logger.warn("Widget ${info.key} left out: ${e.message}", e)
            null
        }
    }
}
