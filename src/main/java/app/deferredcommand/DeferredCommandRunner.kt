package app.deferredcommand

import com.allevan.core.deferredcommand.ConcreteDeferredCommandService
import com.allevan.core.deferredcommand.DeferredCommandState
import common.openStorage
import logging.logException

internal class DeferredCommandRunner(private val owner: ConcreteDeferredCommandService) {
    suspend fun run() {
        val states = DeferredCommandStorage(openStorage(owner.store.backend)).states

        val runResults = mutableSetOf<DeferredCommandState>()

        for (state in states) {
            // A state with no registered command is skipped, so it is left out of the saved set.
            val command = owner.commands[state.key] ?: continue
            try {
                runResults += command.loadStates(state)
            } catch (e: Exception) {
                logException(owner.logger, "DeferredCommand ${state.key} threw an exception: ${e.message}.", e)
            }
        }

        // This replaces all stored states with the results of this run; if nothing succeeded, it
        // saves an empty set.
        DeferredCommandStorage(openStorage(owner.store.backend)).states = runResults
    }
}
