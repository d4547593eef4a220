package app.schedule.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Tap handler for one row. The clicked view is only passed to Intrinsics.checkNotNullParameter, and the row captured
 * at construction goes to the callback.
 */
public final class ItemClickAction extends Lambda implements Function1 {
    public final Function1<ScheduleListModels.ScheduleRow, Unit> $onClick;
    public final ScheduleListModels.ScheduleRow $this_apply;

    /**
     * The row comes first and the callback second, the reverse of the field order.
     */
    public ItemClickAction(ScheduleListModels.ScheduleRow scheduleRow, Function1 function1) {
        super(1);
        this.$onClick = function1;
        this.$this_apply = scheduleRow;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        Function1<ScheduleListModels.ScheduleRow, Unit> function1 = this.$onClick;
        function1.invoke(this.$this_apply);
        return Unit.INSTANCE;
    }
}
