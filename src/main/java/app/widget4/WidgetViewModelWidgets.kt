@file:JvmName("WidgetViewModelWidgets")

package app.widget4

import app.widget2.WidgetException
import app.widgets.WidgetNotFoundException
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import geomap.getResolver
import logging.Logger2

/**
 * The widgets of a collection, each decoded by the factory of its key: null for one whose key no
 * factory serves or whose parameters are missing or do not decode (logged), so the rest still show.
 * The list is kept in [WidgetViewModel.widgets].
 */
fun WidgetViewModel.getWidgetsFor(
    infos: List<WidgetCollectionConfiguration.Instance.WidgetInfo>,
): List<WidgetCollectionView.WidgetItem?> {
    val items = infos.map { info ->
        try {
            WidgetCollectionView.WidgetItem(info.key, widgetResolver.createWidgetFromInfo(info), info.conditionSet)
        } catch (e: WidgetException) {
            Logger2.error(getResolver().logger, "Widget ${info.key.name} left out: ${e.message}", e, arrayOf(), 2)
            null
        } catch (e: WidgetNotFoundException) {
            Logger2.error(getResolver().logger, "Widget ${info.key.name} left out: ${e.message}", e, arrayOf(), 2)
            null
        }
    }
    widgets = ArrayList(items)
    return items
}
