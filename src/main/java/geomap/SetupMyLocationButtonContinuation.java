/*
 * Suspended state of GeoMapFragment.setupMyCurrentLocationButton. It keeps the fragment and a
 * MaterialButton across its suspension points. invokeSuspend re-enters that function with itself,
 * so button setup resumes after each awaited step.
 */
package geomap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.google.android.material.button.MaterialButton;

@DebugMetadata(c = "com.allevan.maps.geomap.ui.GeoMapFragment", f = "GeoMapFragment.kt", l = {526, 528}, m = "setupMyCurrentLocationButton")
public final class SetupMyLocationButtonContinuation extends ContinuationImpl {
    public GeoMapFragment fragment;
    public MaterialButton materialButton;
    public Object result;
    public int label;
    public final GeoMapFragment this$0;

    public SetupMyLocationButtonContinuation(GeoMapFragment geoMapFragment, Continuation<? super SetupMyLocationButtonContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = geoMapFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By Kotlin coroutine convention, the sign bit set on label signals a resumption rather
        // than a new call.
        this.label |= Integer.MIN_VALUE;
        return GeoMapFragment.setupMyCurrentLocationButton(this.this$0, (Continuation) this);
    }
}
