package geomap

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class MapReadyCallback(
    private val continuation: Continuation<p3.b_2>,
) : p3.d_2 {

    override fun a(googleMap: p3.b_2) {
        // Resumes the suspended setup; a second call would throw, because a continuation resumes
        // only once.
        continuation.resume(googleMap)
    }
}
