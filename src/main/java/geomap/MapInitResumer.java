/*
 * Adapts the Google Maps OnMapReadyCallback to a suspended coroutine. When the map is ready,
 * onMapReady resumes the stored SafeContinuation with the GoogleMap, and the waiting coroutine
 * receives it as its result.
 */
package geomap;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

public final class MapInitResumer implements OnMapReadyCallback {
    public final Continuation continuation;

    public MapInitResumer(SafeContinuation safeContinuation) {
        this.continuation = safeContinuation;
    }

    @Override // com.google.android.gms.maps.OnMapReadyCallback
    public final void onMapReady(GoogleMap map) {
        this.continuation.resumeWith(map);
    }
}
