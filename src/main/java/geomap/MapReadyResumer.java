/*
 * Lets a coroutine await a GoogleMap. The ready callback resumes the held SafeContinuation with
 * the map, so the suspended caller continues with that map as its return value.
 */
package geomap;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

public final class MapReadyResumer implements OnMapReadyCallback {
    public final Continuation continuation;

    public MapReadyResumer(SafeContinuation safeContinuation) {
        this.continuation = safeContinuation;
    }

    @Override // com.google.android.gms.maps.OnMapReadyCallback
    public final void onMapReady(GoogleMap map) {
        this.continuation.resumeWith(map);
    }
}
