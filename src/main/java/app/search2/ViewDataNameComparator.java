/*
 * Sorts SearchEntry.ViewData items by search title in ascending order, and compareValues places a
 * null title before any non-null one.
 */
package app.search2;

import com.allevan.lorroren.search.logic.SearchEntry;

import java.util.Comparator;

public final class ViewDataNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((SearchEntry.ViewData) left).getSearchTitle(), ((SearchEntry.ViewData) right).getSearchTitle());
    }
}
