/*
 * Holds the suspended state of ConcreteDeleteAccountService.deleteAccount between suspension
 * points: label tracks progress and result carries the value the frame resumes with. invokeSuspend
 * records that value and calls back into deleteAccount with this frame, so the method continues
 * from the saved state.
 */
package pelvalia.accountdeletion;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * The metadata lets Kotlin coroutine debug tooling name the method and source file this frame
 * belongs to.
 */
@DebugMetadata(c = "com.allevan.pelvalia.accountDeletion.ConcreteDeleteAccountService", f = "DeleteAccountService.kt", l = {60}, m = "deleteAccount")
public final class DeleteAccountContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final ConcreteDeleteAccountService service;

    public DeleteAccountContinuation(ConcreteDeleteAccountService concreteService, Continuation<? super DeleteAccountContinuation> completion) {
        super((Continuation) completion);
        service = concreteService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the frame as being resumed
        label |= Integer.MIN_VALUE;
        // The null userID is passed because the call is made with this frame. deleteAccount is
        // given the frame to continue from, not a new request.
        return service.deleteAccount(null, this);
    }

    public ConcreteDeleteAccountService cachedService;
}
