package app.widget4;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import widgets.WidgetRegistry;

import java.util.ArrayList;

public final class WidgetViewModel extends ViewModel {
    /**
     * Not set by the constructor; stays null until assigned.
     */
    public ArrayList widgets;
    public final WidgetRegistry widgetResolver;

    public WidgetViewModel(WidgetRegistry widgetResolver) {
        // A null registry is rejected at construction.
        Intrinsics.checkNotNullParameter(widgetResolver, "widgetResolver");
        this.widgetResolver = widgetResolver;
    }
}
