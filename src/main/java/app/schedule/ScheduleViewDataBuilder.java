/*
 * Suspend lambda that combines a list of timed schedule items with a selected day into the rows to
 * show. invoke builds a fresh instance holding both inputs and runs invokeSuspend on it at once.
 * invokeSuspend keeps the items whose time slot falls on that day. It then returns them sorted by
 * localized stage label through StageOrderComparator, which reads stages and translations from the
 * shared ScheduleListViewModel.
 */
package app.schedule;

import geomap.CoroutineUtils;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import app.schedule.timed.TimedScheduleItem;

@DebugMetadata(c = "com.allevan.event.scheduleItem.viewmodel.ScheduleListViewModel$getScheduleViewData$1", f = "ScheduleListViewModel.kt", l = {}, m = "invokeSuspend")
public final class ScheduleViewDataBuilder extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public ZonedDateTime day;
    public List items;
    public final ScheduleListViewModel viewModel;

    public ScheduleViewDataBuilder(ScheduleListViewModel scheduleListViewModel, Continuation<? super ScheduleViewDataBuilder> continuation) {
        super(3, (Continuation) continuation);
        this.viewModel = scheduleListViewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument must be a List of TimedScheduleItem and the second a ZonedDateTime or
        // null. The casts here and in the loop throw otherwise.
        List list = (List) obj;
        ZonedDateTime zonedDateTime = (ZonedDateTime) obj2;
        Continuation continuation = (Continuation) obj3;
        // A fresh copy per call keeps each combination's inputs separate from the template
        // instance.
        ScheduleViewDataBuilder scheduleViewDataBuilder = new ScheduleViewDataBuilder(this.viewModel, continuation);
        scheduleViewDataBuilder.items = list;
        scheduleViewDataBuilder.day = zonedDateTime;
        return scheduleViewDataBuilder.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        List list = this.items;
        ZonedDateTime zonedDateTime = this.day;
        // Keep only the items of the selected day, then order them by localized stage label.
        ArrayList filtered = new ArrayList<>();
        for (Object item : list) {
            // areEqual uses ZonedDateTime.equals, which compares local date-time, offset and zone.
            // The same instant in another zone therefore does not match. A null day matches only
            // items whose dayOfEvent is null.
            if (Intrinsics.areEqual(((TimedScheduleItem) item).timeSlot.dayOfEvent, zonedDateTime)) {
                filtered.add(item);
            }
        }
        // sortedWith is stable, so items with equal labels keep their list order. For example,
        // labels B, A, B sort to A, B, B, and the two B items stay in their original relative
        // order.
        return CollectionsKt.sortedWith(filtered, new StageOrderComparator<>(this.viewModel));
    }
}
