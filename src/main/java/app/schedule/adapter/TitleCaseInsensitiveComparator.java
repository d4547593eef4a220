/*
 * Adds a last sort key after the wrapped tie-break chain: rows that are still tied are ordered by
 * sortTitle, ignoring case.
 */
package app.schedule.adapter;

import java.util.Comparator;
import java.util.Locale;

public final class TitleCaseInsensitiveComparator<T> implements Comparator {
    public final Comparator delegate;

    public TitleCaseInsensitiveComparator(TieBreakComparator tieBreakComparator) {
        this.delegate = tieBreakComparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int iCompare = this.delegate.compare(obj, obj2);
        if (iCompare == 0) {
            ScheduleListModels.ScheduleRow scheduleRow = (ScheduleListModels.ScheduleRow) obj;
            String lowerCase = null;
            String sortTitle = scheduleRow.sortTitle;
            // Lower-casing with Locale.ROOT keeps the order independent of the device language; a
            // null sortTitle stays null.
            String lowerCase2 = sortTitle != null ? sortTitle.toLowerCase(Locale.ROOT) : null;
            ScheduleListModels.ScheduleRow scheduleRow2 = (ScheduleListModels.ScheduleRow) obj2;
            String sortTitle2 = scheduleRow2.sortTitle;
            if (sortTitle2 != null) {
                lowerCase = sortTitle2.toLowerCase(Locale.ROOT);
            }
            // compareValues puts null titles first. For example, "apple" versus "Banana" compares
            // "apple" with "banana" and returns a negative value, while "Alpha" versus "ALPHA"
            // returns 0.
            return kotlin.comparisons.ComparisonsKt.compareValues(lowerCase2, lowerCase);
        }
        return iCompare;
    }
}
