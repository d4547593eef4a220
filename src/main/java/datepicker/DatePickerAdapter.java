/*
 * RecyclerView list adapter for a row of date buttons with one checked item. It tracks the checked
 * position itself: onBindViewHolder checks the button at selectedPosition, and ButtonClickHandler
 * moves the selection on taps. Outside code can also move the selection after a new list is shown,
 * through the onCurrentListChanged hook. DateItemDiffCallback decides which rows change when a
 * list is submitted.
 */
package datepicker;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.allevan.event.scheduleItem.ui.datepicker.DatePickerButton;

import datepicker.DateItem;

import diff.DateItemDiffCallback;

import ui.view.ViewClickExtensionsKt;

import java.time.ZonedDateTime;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import theme.ColorPalette;

public final class DatePickerAdapter extends ListAdapter {
    /**
     * Position of the checked button. It starts at 0, so the first date is checked until changed.
     * Writers must call notifyItemChanged for both the old and the new value, since binding is the
     * only place the check is drawn.
     */
    public int selectedPosition;
    /**
     * Optional listener called with the tapped date and its position; when it is null, taps only
     * move the check.
     */
    public Function2<? super ZonedDateTime, ? super Integer, Unit> onDateSelected;
    /**
     * Optional listener that receives the new list each time the shown list changes.
     */
    public Function1 onCurrentListChanged;

    public DatePickerAdapter() {
        super(new DateItemDiffCallback());
    }

    /** Shows [dates]; once they are shown, onCurrentListChanged picks the selected one. */
    public final void setDates(List<DateItem> dates) {
        submitList(dates);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        DateItem data = (DateItem) getItem(position);
        Intrinsics.checkNotNullExpressionValue(data, "data");
        DatePickerButton button = holder.dateButton;
        button.setDate(data);
        button.setChecked(this.selectedPosition == position);
        // The click listener is replaced on each bind, with a debounce of 1000, so it always
        // carries the item bound at that moment.
        ViewClickExtensionsKt.setDebouncedClickListener(button, 1000, new ButtonClickHandler(holder, this, data));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        DatePickerButton button = new DatePickerButton(context);
        button.setBackgroundColor(ColorPalette.INSTANCE.background.resolve());
        return new ViewHolder(button);
    }

    @Override
    public final void onCurrentListChanged(List previousList, List currentList) {
        Intrinsics.checkNotNullParameter(previousList, "previousList");
        Intrinsics.checkNotNullParameter(currentList, "currentList");
        Function1<? super List<DateItem>, Unit> function1 = this.onCurrentListChanged;
        if (function1 != null) {
            ((Function1) function1).invoke(currentList);
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final DatePickerButton dateButton;

        public ViewHolder(DatePickerButton itemView) {
            super(itemView);
            this.dateButton = itemView;
        }
    }
}
