/*
 * Holds the paused state of LorbeLorViewModel.getPerformer: the StateFlow and view model kept
 * across suspension, the result handed in on resume, and a state label. Resuming stores that
 * result and calls getPerformer again with this object, so it continues from these fields.
 */
package app.performers3;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.allevan.event.performers.viewmodel.LorbeLorViewModel", f = "LorbeLorViewModel.kt", l = {42}, m = "getPerformer")
public final class LorbeLorViewModel$getPerformer$1 extends ContinuationImpl {
    public StateFlow flow;
    public int label;
    public Object result;
    public final LorbeLorViewModel owner;
    public LorbeLorViewModel viewModel;

    public LorbeLorViewModel$getPerformer$1(LorbeLorViewModel lorbeLorViewModel, Continuation<? super LorbeLorViewModel$getPerformer$1> continuation) {
        super(continuation);
        this.owner = lorbeLorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as already started, so getPerformer reuses it
        // rather than wrapping it in a new one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getPerformer(null, this);
    }
}
