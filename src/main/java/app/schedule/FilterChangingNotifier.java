/*
 * Combine function that ScheduleListViewModel uses to merge the filter predicate flow with its
 * Boolean filterState flow. Each invoke unpacks the predicate and the flag and returns Unit. The
 * combined flow therefore emits Unit whenever either input changes, and carries neither value.
 */
package app.schedule;

import com.allevan.lorroren.filtering.FilteringPredicate;

import geomap.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.allevan.event.scheduleItem.viewmodel.ScheduleListViewModel$filterChangingNotifier$1", f = "ScheduleListViewModel.kt", l = {}, m = "invokeSuspend")
public final class FilterChangingNotifier extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public FilterChangingNotifier(Continuation<? super FilterChangingNotifier> completion) {
        super(3, (Continuation) completion);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FilteringPredicate.Predicate filter = (FilteringPredicate.Predicate) obj;
        // Unboxing needs a non-null Boolean. filterState starts at FALSE, so it always holds a
        // value.
        boolean zBooleanValue = ((Boolean) obj2).booleanValue();
        Continuation continuation = (Continuation) obj3;
        new FilterChangingNotifier(continuation);
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result is a failure. Otherwise it completes with Unit.
        CoroutineUtils.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
