/*
 * Holds the suspended state of LorbeLorFragment.buildAnalyticsParams between suspension points:
 * two parameter maps, the value it resumed with, and a label.
 */
package lorbelor;

import java.util.LinkedHashMap;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.allevan.event.performers.ui.lorbelor.LorbeLorFragment", f = "LorbeLorFragment.kt", l = {222}, m = "createEventParams")
public final class CreateEventParamsContinuation extends ContinuationImpl {
    public final LorbeLorFragment fragment;
    public LinkedHashMap params;
    public LinkedHashMap eventParams;
    public Object result;
    public int label;

    public CreateEventParamsContinuation(LorbeLorFragment lorbeLorFragment, Continuation<? super CreateEventParamsContinuation> continuation) {
        super((Continuation) continuation);
        this.fragment = lorbeLorFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks label as resumed. buildAnalyticsParams is then re-entered
        // with this object, so it continues from its saved state instead of starting again.
        this.label |= Integer.MIN_VALUE;
        return LorbeLorFragment.buildAnalyticsParams(this.fragment, this);
    }
}
