/*
 * Suspended state of GeoMapFragment.selectPin, holding the fragment, the feature and a marker
 * across suspension points. invokeSuspend re-enters selectPin with itself, so the selection
 * resumes where it stopped.
 */
package geomap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import com.allevan.maps.geomap.data.MapData;

@DebugMetadata(c = "com.allevan.maps.geomap.ui.GeoMapFragment", f = "GeoMapFragment.kt", l = {782, 661, 664}, m = "selectPin")
public final class SelectPinContinuation extends ContinuationImpl {
    public GeoMapFragment fragment;
    public MapData.Feature feature;
    public int label;
    public Object marker;
    public Object result;
    public final GeoMapFragment this$0;

    public SelectPinContinuation(GeoMapFragment geoMapFragment, Continuation<? super SelectPinContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = geoMapFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Null is passed as the first argument. The sign bit set on label just above marks the
        // call as a resumption, per Kotlin coroutine convention.
        return GeoMapFragment.selectPin(null, this.this$0, this);
    }
}
