/*
 * Bridges map readiness into a coroutine. onMapReady resumes the SafeContinuation given at
 * construction, passing the ready GoogleMap as the successful result of the suspension.
 */
package geomap;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

public final class MapLoadedResumer implements OnMapReadyCallback {
    public final Continuation continuation;

    public MapLoadedResumer(SafeContinuation safeContinuation) {
        this.continuation = safeContinuation;
    }

    @Override // com.google.android.gms.maps.OnMapReadyCallback
    public final void onMapReady(GoogleMap map) {
        this.continuation.resumeWith(map);
    }
}
