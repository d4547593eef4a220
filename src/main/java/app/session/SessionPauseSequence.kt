package app.session

import logging.log
import kotlinx.coroutines.CoroutineScope
import session.SessionManager

class SessionPauseSequence(private val manager: SessionManager) {
    suspend operator fun invoke(scope: CoroutineScope) {
        log(manager.tag, "starting pause", null, arrayOf(), 6)
        // A null result or null signal skips the wait below.
        val pauseResult = manager.pause(false)

        // Suspends until the pending pause work, if any, has finished
        pauseResult?.signal?.join()

        log(manager.tag, "pause done", null, arrayOf(), 6)
    }
}
