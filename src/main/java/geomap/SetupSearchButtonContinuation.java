/*
 * Suspended state of GeoMapFragment.setupSearchButton. It keeps the fragment across the suspension
 * point and re-enters setupSearchButton with itself when the awaited value arrives.
 */
package geomap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.allevan.maps.geomap.ui.GeoMapFragment", f = "GeoMapFragment.kt", l = 510, m = "setupSearchButton")
public final class SetupSearchButtonContinuation extends ContinuationImpl {
    public GeoMapFragment fragment;
    public Object result;
    public int label;
    public final GeoMapFragment this$0;

    public SetupSearchButtonContinuation(GeoMapFragment geoMapFragment, Continuation<? super SetupSearchButtonContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = geoMapFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The label's sign bit flags a resumption, following the Kotlin coroutine convention.
        this.label |= Integer.MIN_VALUE;
        return GeoMapFragment.setupSearchButton(this.this$0, (Continuation) this);
    }
}
