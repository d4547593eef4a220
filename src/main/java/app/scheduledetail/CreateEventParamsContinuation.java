/*
 * Holds the suspended state of the fragment's createEventParams call. When the awaited work
 * completes, invokeSuspend stores the result, marks label, and calls createEventParams again with
 * this same frame so the call can continue where it stopped.
 */
package app.scheduledetail;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.LinkedHashMap;

@DebugMetadata(c = "com.allevan.event.scheduleItem.ui.scheduledetail.ScheduleItemDetailFragment", f = "ScheduleItemDetailFragment.kt", l = 98, m = "createEventParams")
public final class CreateEventParamsContinuation extends ContinuationImpl {
    /**
     * Kotlin state-machine step; the sign bit set in invokeSuspend is kept apart from the step
     * number held in the lower bits.
     */
    public int label;
    public Object result;
    public LinkedHashMap extras;
    public LinkedHashMap tags;
    public final ScheduleItemDetailFragment owner;

    public CreateEventParamsContinuation(final ScheduleItemDetailFragment owner, final Continuation<? super CreateEventParamsContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored so createEventParams can read the awaited value once it resumes.
        this.result = result;
        // Flags the frame as resumed before re-entering the suspending call.
        this.label |= Integer.MIN_VALUE;
        return ScheduleItemDetailFragment.createEventParams(owner, this);
    }
}
