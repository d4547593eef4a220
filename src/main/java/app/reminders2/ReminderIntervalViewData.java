/*
 * Value holding one reminder interval option, its length in minutes and the label shown for it,
 * with value equality over both fields.
 */
package app.reminders2;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderIntervalViewData {

    public final int minutes;

    public final String text;

    public ReminderIntervalViewData(int minutes, String text) {
        this.minutes = minutes;
        this.text = text;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReminderIntervalViewData)) {
            return false;
        }
        ReminderIntervalViewData reminderintervalviewdata = (ReminderIntervalViewData) other;
        int secondMinutes = reminderintervalviewdata.minutes;
        if (this.minutes != secondMinutes) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, reminderintervalviewdata.text)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Integer.hashCode returns the int itself, so minutes 30 adds 930 to the text's hash. A
        // null text throws here, even though equals accepts it.
        return this.text.hashCode() + (Integer.hashCode(this.minutes) * 31);
    }

    public final String toString() {
        return "ReminderIntervalViewData(minutes=" + this.minutes + ", text=" + this.text + ")";
    }
}
