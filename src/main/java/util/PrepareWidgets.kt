package util

import app.widgets.WidgetRegistry2
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import widgetlist.WidgetMapper

/** The widgets [registry] builds from [widgets] (one it can't build is logged and left out). */
fun prepareWidgets(
    widgets: List<WidgetCollectionConfiguration.Instance.WidgetInfo>,
    registry: WidgetRegistry2,
): List<WidgetCollectionView.WidgetItem> = WidgetMapper.resolveWidgets(widgets, registry)
