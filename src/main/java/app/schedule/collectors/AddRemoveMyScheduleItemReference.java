/*
 * Wraps ScheduleFragment.onAddRemoveMyScheduleItem as a one-argument function value.
 * SelectItemAddRemoveLambda creates one for each selected row and passes it to the id lookup,
 * which calls it with the matching schedule item.
 */
package app.schedule.collectors;

import app.schedule.ScheduleListItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import fj.Intrinsics;

import kotlin.Unit;

public final class AddRemoveMyScheduleItemReference
extends FunctionReferenceImpl
implements Function1 {
    public AddRemoveMyScheduleItemReference(ScheduleFragment fragment) {
        super(1, fragment, ScheduleFragment.class, "onAddRemoveMyScheduleItem", "onAddRemoveMyScheduleItem(Lcom/allevan/event/scheduleItem/viewmodel/ScheduleListViewData$ScheduleItem;)V", 0);
    }

    @Override
    public final Object invoke(Object scheduleItem2) {
        ScheduleListItem.ScheduleItem p0 = (ScheduleListItem.ScheduleItem) scheduleItem2;
        Intrinsics.e(p0, "p0");
        // The fragment given to the constructor is held as the bound receiver and cast back here,
        // so every call reaches that same fragment.
        ScheduleFragment.onAddRemoveMyScheduleItem((ScheduleFragment) this.receiver, p0);
        return Unit.INSTANCE;
    }
}
