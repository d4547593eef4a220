/*
 * Runnable that, when run, smoothly scrolls the DynamicDatePicker's inner picker to the position
 * fixed at construction.
 */
package datepicker;

import com.allevan.event.scheduleItem.ui.datepicker.dynamic.DynamicDatePicker;

public final class ScrollRunnable implements Runnable {
    public final DynamicDatePicker picker;
    public final int position;

    public ScrollRunnable(DynamicDatePicker picker, int position) {
        this.picker = picker;
        this.position = position;
    }

    @Override
    public final void run() {
        picker.picker.smoothScrollToPosition(position);
    }
}
