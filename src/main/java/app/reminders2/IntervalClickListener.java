/*
 * Click callback for one reminder interval option. invoke requires a non-null View and otherwise
 * ignores it, then passes the option's minutes to onIntervalSelected and returns Unit. For
 * example, a viewData with minutes 30 sends 30.
 */
package app.reminders2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IntervalClickListener extends Lambda implements Function1 {
    public final Function1<Integer, Unit> onIntervalSelected;

    public final ReminderIntervalViewData viewData;

    public IntervalClickListener(IntervalSelectionHandler function1, ReminderIntervalViewData intervalviewdata) {
        super(1);
        this.onIntervalSelected = function1;
        this.viewData = intervalviewdata;
    }

    @Override 
    public final Object invoke(Object p1) {
        // A null argument throws here, before the handler is reached.
        Intrinsics.checkNotNullParameter((View) p1, "it");
        Function1<Integer, Unit> function1 = this.onIntervalSelected;
        Integer valueOf = Integer.valueOf(this.viewData.minutes);
        function1.invoke(valueOf);
        Unit uVar = Unit.INSTANCE;
        return uVar;
    }
}
