/*
 * Carries the paused state of ActivityDetailViewModel.toSortedScheduleItemsViewData across
 * suspension. Its fields keep the saved set, the partly filled destination collection, the
 * iterator over the input and the current TimedScheduleItem and ScheduleItem, so the mapping loop
 * can go on from the element where it stopped.
 */
package app.activity;

import app.schedule.timed.TimedScheduleItem;

import com.allevan.event.scheduleItem.ScheduleItem;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.allevan.event.activity.viewmodel.ActivityDetailViewModel", f = "ActivityDetailViewModel.kt", l = {74, 74}, m = "toSortedScheduleItemsViewData")
public final class ToSortedScheduleItemsContinuation extends ContinuationImpl {
    public Collection mappedCollection;
    public Object result;
    public int label;
    public ActivityDetailViewModel savedViewModel;
    public Set savedSet;
    public Collection destination;
    public Iterator iterator;
    public TimedScheduleItem timedItem;
    public ScheduleItem scheduleItem;
    public final ActivityDetailViewModel viewModel;

    public ToSortedScheduleItemsContinuation(ActivityDetailViewModel outer, Continuation<? super ToSortedScheduleItemsContinuation> completion) {
        super((Continuation) completion);
        this.viewModel = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set while its lower bits keep the step to resume, and the
        // static method is re-entered with this continuation as its last argument.
        this.label |= Integer.MIN_VALUE;
        return ActivityDetailViewModel.toSortedScheduleItemsViewData(this.viewModel, null, null, this);
    }

}
