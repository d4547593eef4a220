/*
 * Orders WidgetCollectionCellLayoutData items by ascending index; elements of any other type fail
 * the cast inside compare.
 */
package app.util;

import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData;

import java.util.Comparator;

public final class CellLayoutComparator<T> implements Comparator<T> {
    @Override
    public final int compare(Object o, Object o2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((WidgetCollectionCellLayoutData) o).index, ((WidgetCollectionCellLayoutData) o2).index);
    }
}
