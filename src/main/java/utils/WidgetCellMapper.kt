package utils

import app.utils.ProjectSwitchingMapper
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellData
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData

/** Maps the widget cells of a list's params to the cells its layout data keeps. */
object WidgetCellMapper {
    @JvmStatic
    fun toLayoutData(cell: WidgetCollectionCellData): WidgetCollectionCellLayoutData = ProjectSwitchingMapper.toCellLayoutData(cell)
}
