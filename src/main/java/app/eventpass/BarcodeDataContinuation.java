/*
 * Turns the latest barcode value and first name into one BarcodeViewData, as the transform that
 * EventPassViewModel passes to a flow combine. invoke makes a fresh instance for each pair of
 * values, stores both in its fields and runs invokeSuspend at once. invokeSuspend replaces a null
 * in either field with an empty string before building the result.
 */
package app.eventpass;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function3;

import geomap.CoroutineUtils;

import kotlin.Unit;

@DebugMetadata(c = "com.allevan.pelvalia.eventpass.EventPassViewModel$getBarcodeData$1", f = "EventPassViewModel.kt", l = {}, m = "invokeSuspend")
public final class BarcodeDataContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public String barcodeValue;
    public String userFirstName;

    public BarcodeDataContinuation(Continuation<? super BarcodeDataContinuation> $completion) {
        super(3, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object barcodeValue, Object userFirstName, Object completion) {
        BarcodeDataContinuation continuation = new BarcodeDataContinuation((Continuation) completion);
        continuation.barcodeValue = (String) barcodeValue;
        continuation.userFirstName = (String) userFirstName;
        // The body has no suspension points, so each call returns the finished BarcodeViewData
        // directly.
        return continuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineUtils.throwOnFailure(value);
        String string = this.barcodeValue;
        String string2 = "";
        if (string == null) {
            string = "";
        }
        String name = this.userFirstName;
        // For example, a null code with the name "Ana" gives BarcodeViewData("", "Ana"), so the
        // result never holds null.
        if (name != null) {
            string2 = name;
        }
        return new EventPassViewModel.BarcodeViewData(string, string2);
    }
}
