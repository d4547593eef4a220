/*
 * Forwards a click to the wrapped function only when at least intervalMillis have passed since the
 * last forwarded click. Time comes from the elapsed-realtime clock, so changes to the wall clock
 * do not affect the window.
 */
package ui.view;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DebouncedClickListener implements View.OnClickListener {

    /**
     * Starts at 0, so the first click passes once the device has been up longer than the interval.
     */
    public long lastClickTime;
    public final int intervalMillis;

    public final Function1<View, Unit> listener;

    public DebouncedClickListener(Function1 listener) {
        this.intervalMillis = 1000;
        this.listener = listener;
    }

    public DebouncedClickListener(int intervalMillis, Function1<? super View, Unit> listener) {
        this.intervalMillis = intervalMillis;
        this.listener = (Function1<View, Unit>) listener;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Clicks within intervalMillis of the last handled click are ignored
        if (SystemClock.elapsedRealtime() - lastClickTime < ((long) intervalMillis)) {
        } else {
            // Only forwarded clicks reset the window, and ignored ones do not extend it. With 1000
            // ms, clicks at 5000, 5600 and 6100 fire at 5000 and 6100.
            lastClickTime = SystemClock.elapsedRealtime();
            listener.invoke(v);
        }
    }
}
