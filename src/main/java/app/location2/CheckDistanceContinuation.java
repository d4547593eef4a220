/*
 * Holds the saved state of a suspended checkDistanceToLastKnownLocation call on a
 * ConcreteLocationManager: the resume value, a label for the resume point, and the manager and
 * regions kept across suspension.
 */
package app.location2;

import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.allevan.core.location.manager.ConcreteLocationManager", f = "ConcreteLocationManager.kt", l = { 70 }, m = "checkDistanceToLastKnownLocation")
public final class CheckDistanceContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ConcreteLocationManager manager;
    public Set regions;
    public final ConcreteLocationManager owner;

    public CheckDistanceContinuation(final ConcreteLocationManager owner, final Continuation<? super CheckDistanceContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets label's sign bit before calling back in with a null first argument and this object,
        // so the call can tell it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkDistanceToLastKnownLocation(null, this);
    }
}
