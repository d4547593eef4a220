/*
 * Keeps the suspended state of GeoMapFragment's background-overlay step. It stores the GoogleMap
 * between suspensions and re-enters GeoMapFragment.addBackgroundOverlay with itself when resumed.
 */
package geomap;

import com.google.android.gms.maps.GoogleMap;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.allevan.maps.geomap.ui.GeoMapFragment", f = "GeoMapFragment.kt", l = 680, m = "addBackgroundOverlayToMap")
public final class AddBackgroundOverlayContinuation extends ContinuationImpl {
    public GoogleMap googleMap;
    public Object result;
    public int label;
    public final GeoMapFragment this$0;

    public AddBackgroundOverlayContinuation(GeoMapFragment geoMapFragment, Continuation<? super AddBackgroundOverlayContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = geoMapFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By Kotlin coroutine convention, the sign bit on label marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Null is passed for the map argument, so on resumption the map is reachable only through
        // this object's googleMap field.
        return GeoMapFragment.addBackgroundOverlay(null, this.this$0, this);
    }
}
