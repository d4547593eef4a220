/*
 * Holds the suspended state of a GeoMapFragment camera-fitting coroutine. The fields keep the
 * fragment, the bounds and the flags alive between suspension points. invokeSuspend re-enters
 * GeoMapFragment.updateCameraBounds with this same object, so the call resumes where it stopped.
 */
package geomap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import com.google.android.gms.maps.model.LatLngBounds;

@DebugMetadata(c = "com.allevan.maps.geomap.ui.GeoMapFragment", f = "GeoMapFragment.kt", l = {782, 361, 363, 370}, m = "adaptCameraToPins")
public final class AdaptCameraToPinsContinuation extends ContinuationImpl {
    public GeoMapFragment fragment;
    public Object state;
    public LatLngBounds latLngBounds;
    public int label;
    public Object result;
    public final GeoMapFragment this$0;
    public boolean updateSharedCameraPosition;

    public AdaptCameraToPinsContinuation(GeoMapFragment geoMapFragment, Continuation<? super AdaptCameraToPinsContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = geoMapFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label follows the Kotlin coroutine convention that marks the
        // call as a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return GeoMapFragment.updateCameraBounds(this.this$0, false, (Continuation) this);
    }
}
