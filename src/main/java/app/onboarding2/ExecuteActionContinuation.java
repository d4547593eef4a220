/*
 * Continuation state for OnboardingActionHandler.executeAction, holding the target, action and
 * last result across suspensions. On resume, invokeSuspend stores the result and sets the top bit
 * of labelBits. It then calls executeAction again with null arguments and this continuation, so
 * the method picks up its state from these fields rather than from its parameters.
 */
package app.onboarding2;

import app.actions.ActionTarget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.allevan.lorroren.onboarding.pages.ConcreteOnboardingPageActionHandler", f = "ConcreteOnboardingPageActionHandler.kt", l = {54, 62, 71, 71, 85}, m = "executeAction")
public final class ExecuteActionContinuation extends ContinuationImpl {
    public ActionTarget target;
    public Object action;
    public Object result;
    public int labelBits;
    public final OnboardingActionHandler outer;

    public ExecuteActionContinuation(OnboardingActionHandler onboardingActionHandler, Continuation<? super ExecuteActionContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = onboardingActionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.outer.executeAction(null, null, this);
    }
}
