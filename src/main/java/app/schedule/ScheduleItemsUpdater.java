/*
 * Suspend lambda that stores an emitted list of schedule rows into ScheduleListViewModel.items.
 * invoke builds a fresh copy through create, so each emission gets its own items field and the
 * original instance acts only as a template. It then runs invokeSuspend on that copy straight
 * away. The copy suspends nowhere, so the assignment happens synchronously during the call.
 */
package app.schedule;

import geomap.CoroutineUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.allevan.event.scheduleItem.viewmodel.ScheduleListViewModel$getScheduleViewData$3", f = "ScheduleListViewModel.kt", l = {}, m = "invokeSuspend")
public final class ScheduleItemsUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create on the copy, and read once by invokeSuspend.
    public Object items;
    public final ScheduleListViewModel viewModel;

    public ScheduleItemsUpdater(ScheduleListViewModel scheduleListViewModel, Continuation<? super ScheduleItemsUpdater> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = scheduleListViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ScheduleItemsUpdater) (Object) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ScheduleItemsUpdater scheduleItemsUpdater = new ScheduleItemsUpdater(this.viewModel, (Continuation) continuation);
        // The list is attached to the new copy, not to this instance, so concurrent emissions do
        // not overwrite each other's input.
        scheduleItemsUpdater.items = obj;
        return (Continuation<Unit>) (Continuation) scheduleItemsUpdater;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Replaces the view model's whole list reference. The list itself is not modified.
        this.viewModel.items = (List) this.items;
        return Unit.INSTANCE;
    }
}
