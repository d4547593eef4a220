/*
 * The row handler for item clicks. It pairs the selected row with a new ScheduleItemClickReference
 * on the fragment and hands both to the FindItemByIdLambda given at construction. As a result, the
 * click handler runs only when a schedule item with that row's id exists in the view model's
 * items.
 */
package app.schedule.collectors;

import app.schedule.ScheduleListItem;
import app.schedule.adapter.ScheduleListModels;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SelectItemClickLambda
extends Lambda
implements Function1 {
    public final ScheduleFragment viewModel;
    public final Function2<ScheduleListModels.ScheduleRow, Function1<? super ScheduleListItem.ScheduleItem, Unit>, Unit> selectItemAction;

    public SelectItemClickLambda(FindItemByIdLambda findItemByIdLambda, ScheduleFragment fragment) {
        super(1);
        this.selectItemAction = findItemByIdLambda;
        this.viewModel = fragment;
    }

    @Override
    public final Object invoke(Object scheduleRow) {
        ScheduleListModels.ScheduleRow selectedItem = (ScheduleListModels.ScheduleRow) scheduleRow;
        Intrinsics.e(selectedItem, "selectedItem");
        // A new reference is created on every invocation and bound to this lambda's own fragment
        // field, not to the fragment inside the lookup lambda.
        ScheduleItemClickReference reference = new ScheduleItemClickReference(this.viewModel);
        this.selectItemAction.invoke(selectedItem, reference);
        return Unit.INSTANCE;
    }
}
