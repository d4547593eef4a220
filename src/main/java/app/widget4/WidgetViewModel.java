/*
 * ViewModel that keeps a required WidgetRegistry2 and a mutable widget list. The constructor
 * rejects a null registry. The list field stays null until something assigns it.
 */
package app.widget4;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.widgets.WidgetRegistry2;

import java.util.ArrayList;

public final class WidgetViewModel extends ViewModel {
    public ArrayList widgets;
    public final WidgetRegistry2 widgetResolver;

    public WidgetViewModel(WidgetRegistry2 widgetResolver) {
        Intrinsics.checkNotNullParameter(widgetResolver, "widgetResolver");
        this.widgetResolver = widgetResolver;
    }
}
