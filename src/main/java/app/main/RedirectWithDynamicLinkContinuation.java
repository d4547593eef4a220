/*
 * Continuation object for the suspending redirectWithFirebaseDynamicLink in KibaMainActivity. It
 * keeps the resume result, the state label and the host activity between suspensions. On
 * resumption, invokeSuspend stores the result, sets the sign bit of label and re-enters that
 * method with this object as its saved state.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.allevan.lorroren.ui.activity.KibaMainActivity", f = "KibaMainActivity.kt", l = {233}, m = "redirectWithFirebaseDynamicLink")
public final class RedirectWithDynamicLinkContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public KibaMainActivity host;
    public final KibaMainActivity activity;

    public RedirectWithDynamicLinkContinuation(KibaMainActivity kibaMainActivity, Continuation<? super RedirectWithDynamicLinkContinuation> $completion) {
        super((Continuation) $completion);
        this.activity = kibaMainActivity;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return KibaMainActivity.redirectWithFirebaseDynamicLink(this.activity, null, this);
    }
}
