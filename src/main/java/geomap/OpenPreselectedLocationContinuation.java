/*
 * Suspended state of GeoMapFragment.openPreselectedLocation. It keeps the fragment, an iterator
 * with its current element and a location id across suspension points. invokeSuspend re-enters
 * that function with itself, so the iteration picks up where it paused.
 */
package geomap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.Iterator;

@DebugMetadata(c = "com.allevan.maps.geomap.ui.GeoMapFragment", f = "GeoMapFragment.kt", l = {622, 623, 624}, m = "openPreselectedLocation")
public final class OpenPreselectedLocationContinuation extends ContinuationImpl {
    public GeoMapFragment fragment;
    public Iterator iterator;
    public Object current;
    public String locationId;
    public int label;
    public Object result;
    public final GeoMapFragment this$0;

    public OpenPreselectedLocationContinuation(GeoMapFragment geoMapFragment, Continuation<? super OpenPreselectedLocationContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = geoMapFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By Kotlin coroutine convention, the sign bit in label tells the resumed function that
        // this call is a resumption.
        this.label |= Integer.MIN_VALUE;
        return GeoMapFragment.openPreselectedLocation(this.this$0, (Continuation) this);
    }
}
