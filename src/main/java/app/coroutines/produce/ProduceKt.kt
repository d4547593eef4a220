/*
 * Suspends the producer until the sink closes, then runs a cleanup block.
 */
package app.coroutines.produce

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun ResultSink<*>.awaitClose2(block: () -> Unit) {
    check(coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCancellableCoroutine<Unit> { cont -> invokeOnClose { cont.resume(Unit) } }
    } finally {
        // Runs whether the wait ends by close or by cancellation.
        block()
    }
}
