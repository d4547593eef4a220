/*
 * Recomputes the horizontal spacing between date buttons from the picker's current width, swaps in
 * a new spacing decoration, and then scrolls to the given position. The width minus 0.67 times one
 * button width, divided by the button width, gives how many buttons fit. That number is rounded
 * down with a minimum of four, and the leftover width is spread evenly as padding.
 */
package datepicker;

import com.allevan.event.scheduleItem.ui.datepicker.dynamic.DynamicDatePicker;
import com.allevan.event.scheduleItem.ui.datepicker.dynamic.ScrollableDatePicker;
import com.allevan.newyorkcomiccon.R;

import decoration.SpacingItemDecoration;

public final class ItemSpacingRunnable implements Runnable {
    public final DynamicDatePicker picker;
    public final int position;

    public ItemSpacingRunnable(DynamicDatePicker picker, int position) {
        this.picker = picker;
        this.position = position;
    }

    @Override
    public final void run() {
        DynamicDatePicker dynamicDatePicker =
                picker;
        ScrollableDatePicker datePicker = dynamicDatePicker.picker;
        double buttonWidth = datePicker.getResources().getDimension(R.dimen.datepickerbutton_width);
        // For example, a width of 1000 and a button width of 100 give an extra of 933 and 9.33
        // buttons, rounded to 9. The border is then 900, and the padding is 33 / 9 ≈ 3.67, stored
        // as 3.
        double extra = datePicker.getWidth() - 0.67 * buttonWidth;
        double selectableButtons = extra / buttonWidth;
        boolean clamped = false;
        double buttonCount = selectableButtons;
        // Round the number of whole buttons that fit toward zero.
        if (!Double.isNaN(selectableButtons) && !Double.isInfinite(selectableButtons)) {
            if (selectableButtons > 0.0) {
                buttonCount = Math.floor(selectableButtons);
            } else {
                buttonCount = Math.ceil(selectableButtons);
            }
        }

        // At least four buttons; in that case no extra spacing is added.
        if (buttonCount < 4.0) {
            // With a width of 300 and a button width of 100, only 2 buttons fit, so 4 is used and
            // the padding is 0.
            buttonCount = 4.0;
            clamped = true;
        }

        selectableButtons = buttonCount;
        double borderWidth = buttonWidth * selectableButtons;
        Number paddingHorizontal = clamped ?
                (Number) Integer.valueOf(0) : Double.valueOf(Math.abs(extra - borderWidth) / selectableButtons);
        ScrollableDatePicker picker = dynamicDatePicker.picker;
        int padding = (int) picker.getResources().getDimension(R.dimen.horizontal_margin);
        // The previous decoration is kept in scrollListener and removed first, so repeated runs do
        // not stack spacing.
        if (picker.scrollListener != null) {
            picker.removeItemDecoration(picker.scrollListener);
        }

        SpacingItemDecoration decoration = new SpacingItemDecoration(paddingHorizontal.intValue(), padding, padding,
                2, 0, 0);
        picker.addItemDecoration(decoration);
        picker.scrollListener = decoration;
        dynamicDatePicker.picker.smoothScrollToPosition(this.position);
    }
}
