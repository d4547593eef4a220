/*
 * Zero-argument function that builds the "screen_name" event parameter key when invoked. Its
 * shared instance feeds the screenNameKey holder in ScreenParamKeys.
 */
package analytics.screen;

import analytics.event.EventParameter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScreenNameKeySupplier extends Lambda implements Function0 {

    public static final ScreenNameKeySupplier instance = new ScreenNameKeySupplier();

    public ScreenNameKeySupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new EventParameter("screen_name");
    }
}
