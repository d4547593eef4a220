/*
 * Keeps the state of one suspended ActivityDetailFragment.createEventParams call. The label, the
 * two LinkedHashMaps and the last result live here between suspensions, and invokeSuspend
 * re-enters createEventParams with this object when the coroutine resumes.
 */
package activitydetail;

import java.util.LinkedHashMap;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.allevan.event.activity.ui.activitydetail.ActivityDetailFragment", f = "ActivityDetailFragment.kt", l = {218}, m = "createEventParams")
public final class CreateEventParamsContinuation extends ContinuationImpl {
    public LinkedHashMap bundle;
    public final ActivityDetailFragment fragment;
    public int label;
    public LinkedHashMap parameters;
    public Object result;

    public CreateEventParamsContinuation(ActivityDetailFragment activityDetailFragment, Continuation<? super CreateEventParamsContinuation> continuation) {
        super((Continuation) continuation);
        this.fragment = activityDetailFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value the call resumed with is stored before re-entry so createEventParams can read
        // it from result.
        this.result = obj;
        // high bit marks the frame as being resumed
        this.label |= 0x80000000;
        return ActivityDetailFragment.createEventParams(this.fragment, this);
    }
}
