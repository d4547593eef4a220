/*
 * Keeps the screen_view event name and the screen_name and screen_class parameter keys as static
 * holders, each built in the static initializer from its supplier's single instance. Callers read
 * a value with getValue and cast it to EventName or EventParameter.
 */
package analytics.screen;

import analytics.event.EventParameter;
import kotlin.jvm.internal.Intrinsics;
import ti.k;

// Lazily created event name and parameter keys for screen view events.
public final class ScreenParamKeys {

    public static final k screenViewName;

    public static final k screenNameKey;

    public static final k screenClassKey;

    static {
        ScreenViewNameSupplier screenViewNameSupplier = ScreenViewNameSupplier.instance;
        screenViewName = new k<>(screenViewNameSupplier);
        ScreenNameKeySupplier screenNameKeySupplier = ScreenNameKeySupplier.instance;
        screenNameKey = new k<>(screenNameKeySupplier);
        ScreenClassKeySupplier screenClassKeySupplier = ScreenClassKeySupplier.instance;
        screenClassKey = new k<>(screenClassKeySupplier);
    }

    public static EventParameter getScreenNameKey(EventParameter.EventParameterCompanion companion) {
        // The companion argument is only null-checked and otherwise unused.
        Intrinsics.checkNotNullParameter(companion, "<this>");
        return (EventParameter) screenNameKey.getValue();
    }
}
