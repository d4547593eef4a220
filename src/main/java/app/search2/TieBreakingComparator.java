/*
 * Orders Pair elements with a delegate comparator. Only when the delegate reports a tie does it
 * compare the search titles of the SearchEntry in each second component, in ascending order, with
 * a null title placed first.
 */
package app.search2;

import com.allevan.lorroren.search.logic.SearchEntry;

import java.util.Comparator;

import kotlin.Pair;

public final class TieBreakingComparator<T> implements Comparator {
    public final Comparator delegate;

    public TieBreakingComparator(DescendingSortKeyComparator comparator) {
        this.delegate = comparator;
    }

    @Override
    public final int compare(Object left, Object right) {
        int result = this.delegate.compare(left, right);
        return result == 0 ? kotlin.comparisons.ComparisonsKt.compareValues(((SearchEntry) ((Pair) left).getSecond()).viewData.getSearchTitle(), ((SearchEntry) ((Pair) right).getSecond()).viewData.getSearchTitle()) : result;
    }
}
