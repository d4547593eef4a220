/*
 * Click handler for one date button. It reads the holder's current adapter position, moves the
 * adapter's selection there, and redraws the old and new rows. It then reports the item's date and
 * position to onDateSelected, if a listener is set.
 */
package datepicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import datepicker.DateItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ButtonClickHandler extends Lambda implements Function1 {
    public final DatePickerAdapter.ViewHolder holder;
    public final DatePickerAdapter adapter;
    public final DateItem date;

    public ButtonClickHandler(DatePickerAdapter.ViewHolder holder, DatePickerAdapter adapter, DateItem date) {
        super(1);
        this.holder = holder;
        this.adapter = adapter;
        this.date = date;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((View) it, "it");
        int index = this.holder.getBindingAdapterPosition();
        // NO_POSITION means the holder is not bound to an adapter item, as while it is being
        // removed, so the click is dropped.
        if (index == RecyclerView.NO_POSITION) {
            return Unit.INSTANCE;
        }
        DatePickerAdapter adapter = this.adapter;
        // Redraw the previously checked button and the newly checked one.
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.selectedPosition = index;
        adapter.notifyItemChanged(index);
        // The listener gets the date captured at bind time together with the live position. For a
        // tap on the third item while the first was checked, rows 0 and 2 are redrawn and 2 is
        // reported.
        Function2 onDateSelected = adapter.onDateSelected;
        if (onDateSelected != null) {
            onDateSelected.invoke(this.date.date, index);
        }
        return Unit.INSTANCE;
    }
}
