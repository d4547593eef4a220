/*
 * Checked throwable for a widget key that no factory resolves. Its message embeds the key's string
 * form, followed by a trailing space.
 */
package app.widgets;

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetNotFoundException extends Throwable {
    public final String message;


    public WidgetNotFoundException(WidgetCollectionConfiguration.Instance.WidgetKey widgetKey) {
        Intrinsics.checkNotNullParameter(widgetKey, "widgetKey");
        message = "Widget couldn't be resolved for key " + widgetKey + " ";
    }

    @Override
    public final String getMessage() {
        return message;
    }
}
