/*
 * Suspended state of GeoMapFragment.unselectPins, with outer holding the fragment. Unlike its
 * sibling continuations, it stores the resumed result in L$0 before re-entering unselectPins with
 * itself.
 */
package geomap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.allevan.maps.geomap.ui.GeoMapFragment", f = "GeoMapFragment.kt", l = {782, 669}, m = "unselectPins")
public final class UnselectPinsContinuation extends ContinuationImpl {
    public GeoMapFragment fragment;
    public Object L$0;
    public int label;
    public final GeoMapFragment outer;

    public UnselectPinsContinuation(GeoMapFragment geoMapFragment, Continuation<? super UnselectPinsContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = geoMapFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // Setting the sign bit of label marks the call as a resumption, per Kotlin coroutine
        // convention.
        this.label |= Integer.MIN_VALUE;
        return GeoMapFragment.unselectPins(this.outer, (Continuation) this);
    }
}
