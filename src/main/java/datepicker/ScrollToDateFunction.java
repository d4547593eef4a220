/*
 * Handles a new date list for the picker. It finds the position whose date equals the target time,
 * makes it the adapter's checked position, and redraws the old and new rows. It then posts
 * ItemSpacingRunnable to recompute spacing and scroll there 100 ms later.
 */
package datepicker;

import com.allevan.event.scheduleItem.ui.datepicker.dynamic.DynamicDatePicker;

import datepicker.DateItem;

import java.time.ZonedDateTime;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScrollToDateFunction extends Lambda implements Function1 {
    public final DynamicDatePicker picker;
    public final ZonedDateTime time;

    public ScrollToDateFunction(DynamicDatePicker dynamicDatePicker, ZonedDateTime time) {
        super(1);
        this.picker = dynamicDatePicker;
        this.time = time;
    }

    @Override
    public final Object invoke(Object currentList) {
        List list = (List) currentList;
        Intrinsics.checkNotNullParameter(list, "currentList");
        // Linear search for the first equal date. With Friday, Saturday and Sunday and a Saturday
        // target the index is 1, and with no match it is -1. ZonedDateTime equality also compares
        // the zone, so the same instant in another zone does not match.
        Iterator iterator = list.iterator();
        int index = 0;

        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }

            if (Intrinsics.areEqual(((DateItem) iterator.next()).date, this.time)) {
                break;
            }

            index++;
        }

        DynamicDatePicker dynamicDatePicker = picker;
        DatePickerAdapter adapter = dynamicDatePicker.adapter;
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.selectedPosition = index;
        adapter.notifyItemChanged(index);
        ItemSpacingRunnable runnable = new ItemSpacingRunnable(dynamicDatePicker, index);
        dynamicDatePicker.picker.postDelayed(runnable, 100L);
        return Unit.INSTANCE;
    }
}
