/*
 * Runs after a layout pass and removes the line cap from a text view whose text still exceeds it.
 */
package ui;

import android.widget.TextView;

public final class MaxLinesResetRunnable implements Runnable {
    public final TextView view;

    public MaxLinesResetRunnable(TextView textView) {
        view = textView;
    }

    @Override
    public final void run() {
        if (view.getLineCount() > view.getMaxLines()) {
            view.setMaxLines(Integer.MAX_VALUE);
        }
    }
}
