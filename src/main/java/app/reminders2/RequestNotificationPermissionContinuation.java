/*
 * Suspension state for RemindersFragment.requestNotificationPermission. Its fields keep the
 * fragment, the granted flag, the state label and the last result across suspensions.
 * invokeSuspend stores the result and calls requestNotificationPermission again with this object
 * in order to resume it.
 */
package app.reminders2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.allevan.event.reminders.ui.RemindersFragment", f = "RemindersFragment.kt", l = {119, 119}, m = "requestNotificationPermission")
public final class RequestNotificationPermissionContinuation extends ContinuationImpl {
    public boolean granted;
    public int label;
    public Object result;
    public int labelIndex;
    public RemindersFragment ownerFragment;
    public final RemindersFragment fragment;

    public RequestNotificationPermissionContinuation(RemindersFragment fragment, Continuation<? super RequestNotificationPermissionContinuation> continuation) {
        super((Continuation) continuation);
        this.fragment = fragment;
    }

    @Override 
    public final Object invokeSuspend(Object p1) {
        this.result = p1;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the low bits; for example,
        // label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return RemindersFragment.requestNotificationPermission(0, this.fragment, this);
    }
}
