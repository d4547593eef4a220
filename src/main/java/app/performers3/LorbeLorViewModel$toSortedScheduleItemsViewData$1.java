/*
 * Holds the paused state of the static LorbeLorViewModel.toSortedScheduleItemsViewData. The view
 * models, the id set, the schedule items, the view data being built, the loop iterator and the
 * current TimedScheduleItem and ScheduleItem are kept here across suspension. Resuming stores the
 * result and re-enters the static method with this object, which continues from these fields.
 */
package app.performers3;

import app.schedule.timed.TimedScheduleItem;

import com.allevan.event.scheduleItem.ScheduleItem;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.allevan.event.performers.viewmodel.LorbeLorViewModel", f = "LorbeLorViewModel.kt", l = {76, 76}, m = "toSortedScheduleItemsViewData")
public final class LorbeLorViewModel$toSortedScheduleItemsViewData$1 extends ContinuationImpl {
    public Collection viewData;
    public int label;
    public Object result;
    public final LorbeLorViewModel viewModel;
    public LorbeLorViewModel model;
    public Set ids;
    public Collection scheduleItems;
    public TimedScheduleItem timedItem;
    public Iterator iterator;
    public ScheduleItem scheduleItem;

    public LorbeLorViewModel$toSortedScheduleItemsViewData$1(LorbeLorViewModel lorbeLorViewModel, Continuation<? super LorbeLorViewModel$toSortedScheduleItemsViewData$1> continuation) {
        super(continuation);
        this.viewModel = lorbeLorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // As in getPerformer, the sign bit tells the method that this continuation is resuming and
        // should be reused rather than wrapped again.
        this.label |= Integer.MIN_VALUE;
        return LorbeLorViewModel.toSortedScheduleItemsViewData(this.viewModel, null, null, this);
    }
}
