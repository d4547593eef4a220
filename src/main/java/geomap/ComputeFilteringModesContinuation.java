/*
 * Carries the suspended state of GeoMapFragment's filtering-mode computation. L$0 keeps a
 * LinkedHashMap across a suspension, and invokeSuspend re-enters
 * GeoMapFragment.collectDefaultFilter with this object to continue.
 */
package geomap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.LinkedHashMap;

@DebugMetadata(c = "com.allevan.maps.geomap.ui.GeoMapFragment", f = "GeoMapFragment.kt", l = 187, m = "computeFilteringModes")
public final class ComputeFilteringModesContinuation extends ContinuationImpl {
    public LinkedHashMap L$0;
    public Object result;
    public int label;
    public final GeoMapFragment this$0;

    public ComputeFilteringModesContinuation(GeoMapFragment geoMapFragment, Continuation<? super ComputeFilteringModesContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = geoMapFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption by setting label's sign bit, as Kotlin coroutines expect.
        this.label |= Integer.MIN_VALUE;
        return GeoMapFragment.collectDefaultFilter(this.this$0, this);
    }
}
