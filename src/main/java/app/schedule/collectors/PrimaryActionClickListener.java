/*
 * A click callback bound to one schedule item. When invoked with the clicked View, it forwards the
 * stored item to the primaryAction function of the ArchiveErrors instance it holds. The view is
 * passed only to Intrinsics.e and is not used otherwise, and Unit is returned whatever the action
 * yields.
 */
package app.schedule.collectors;

import android.view.View;

import app.schedule.ScheduleListItem;

import kotlin.jvm.functions.Function1;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PrimaryActionClickListener
extends Lambda
implements Function1 {
    public final ArchiveErrors viewModel;
    public final ScheduleListItem.ScheduleItem item;

    public PrimaryActionClickListener(ArchiveErrors archiveErrors, ScheduleListItem.ScheduleItem scheduleItem2) {
        super(1);
        this.viewModel = archiveErrors;
        this.item = scheduleItem2;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.e((View) it, "it");
        this.viewModel.primaryAction.invoke(this.item);
        return Unit.INSTANCE;
    }
}
