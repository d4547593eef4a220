/*
 * Zero-argument function that builds the "screen_view" event name when invoked. ScreenParamKeys
 * wraps its shared instance in screenViewName.
 */
package analytics.screen;

import analytics.event.EventName;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScreenViewNameSupplier extends Lambda implements Function0 {

    public static final ScreenViewNameSupplier instance = new ScreenViewNameSupplier();

    public ScreenViewNameSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new EventName("screen_view");
    }
}
