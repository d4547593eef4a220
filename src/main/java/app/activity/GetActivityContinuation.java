/*
 * Holds the suspended state of ActivityDetailViewModel.getActivity between suspension points: the
 * view model, a StateFlow and the activity id stay in fields, while label holds the step to
 * resume.
 */
package app.activity;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.allevan.event.activity.viewmodel.ActivityDetailViewModel", f = "ActivityDetailViewModel.kt", l = {40, 41}, m = "getActivity")
public final class GetActivityContinuation extends ContinuationImpl {
    public ActivityDetailViewModel savedViewModel;
    public StateFlow flow;
    public long activityId;
    public Object result;
    public int label;
    public final ActivityDetailViewModel viewModel;

    public GetActivityContinuation(ActivityDetailViewModel outer, Continuation<? super GetActivityContinuation> completion) {
        super((Continuation) completion);
        this.viewModel = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower bits of label that carry the step, then re-enters
        // getActivity with this object.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.getActivity(0L, this);
    }

}
