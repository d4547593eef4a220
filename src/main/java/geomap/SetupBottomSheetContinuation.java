/*
 * Suspended state of GeoMapFragment.setupBottomSheet. It keeps the fragment across the suspension
 * point and, when resumed, re-enters setupBottomSheet with itself so the setup continues.
 */
package geomap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.allevan.maps.geomap.ui.GeoMapFragment", f = "GeoMapFragment.kt", l = 320, m = "setupBottomSheet")
public final class SetupBottomSheetContinuation extends ContinuationImpl {
    public GeoMapFragment fragment;
    public Object result;
    public int label;
    public final GeoMapFragment this$0;

    public SetupBottomSheetContinuation(GeoMapFragment geoMapFragment, Continuation<? super SetupBottomSheetContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = geoMapFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting label's sign bit is the Kotlin coroutine marker telling the resumed function to
        // reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        return GeoMapFragment.setupBottomSheet(this.this$0, (Continuation) this);
    }
}
